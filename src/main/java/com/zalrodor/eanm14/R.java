package com.zalrodor.eanm14;

public final class R {
    public static final class attr {
        public static final int image=0x7f010002;
        public static final int subtitle=0x7f010001;
        public static final int title=0x7f010000;
    }
    public static final class color {
        public static final int base_end_color_default=0x7f050003;
        public static final int base_end_color_pressed=0x7f050005;
        public static final int base_start_color_default=0x7f050002;
        public static final int base_start_color_pressed=0x7f050004;
        public static final int main_background_color=0x7f050000;
        public static final int rounded_container_border=0x7f050001;
        public static final int text_color_default=0x7f050006;
        public static final int text_color_pressed=0x7f050007;
        public static final int text_color_selector=0x7f050008;
    }
    public static final class drawable {
        public static final int appinfo=0x7f020000;
        public static final int background_view_rounded_bottom=0x7f020001;
        public static final int background_view_rounded_container=0x7f020002;
        public static final int background_view_rounded_middle=0x7f020003;
        public static final int background_view_rounded_single=0x7f020004;
        public static final int background_view_rounded_top=0x7f020005;
        public static final int button_text_bg=0x7f020006;
        public static final int button_text_color=0x7f020007;
        public static final int chevron=0x7f020008;
        public static final int chevron_default=0x7f020009;
        public static final int chevron_default_down=0x7f02000a;
        public static final int chevron_white=0x7f02000b;
        public static final int chevron_white_down=0x7f02000c;
        public static final int clock=0x7f02000d;
        public static final int cme=0x7f02000e;
        public static final int cme_uems=0x7f02000f;
        public static final int company_siemens=0x7f020010;
        public static final int date=0x7f020011;
        public static final int eanm_bg=0x7f020012;
        public static final int exhibitor_cm=0x7f020013;
        public static final int exhibitors=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int info=0x7f020016;
        public static final int loading=0x7f020017;
        public static final int map=0x7f020018;
        public static final int picture_frame=0x7f020019;
        public static final int search_image=0x7f02001a;
        public static final int session_detail_title_bg=0x7f02001b;
        public static final int smw=0x7f02001c;
        public static final int splash_screen=0x7f02001d;
        public static final int twitter=0x7f02001e;
        public static final int user_image=0x7f02001f;
    }
    public static final class dimen {
        public static final int exhibitor_info=0x7f060006;
        public static final int exhibitor_title=0x7f060005;
        public static final int richtext_title=0x7f060007;
        public static final int session_details_button_marginTop=0x7f060004;
        public static final int session_linespacing=0x7f060003;
        public static final int session_padding=0x7f060001;
        public static final int session_padding_top=0x7f060002;
        public static final int session_title=0x7f060000;
    }
    public static final class id {
        public static final int buttonTableView=0x7f09000f;
        public static final int buttonsContainer=0x7f090008;
        public static final int chevron=0x7f09000d;
        public static final int contentView=0x7f090000;
        public static final int image=0x7f09000a;
        public static final int itemContainer=0x7f090009;
        public static final int itemCount=0x7f09000c;
        public static final int pdfView=0x7f090006;
        public static final int presentationTableView=0x7f090010;
        public static final int progress=0x7f090003;
        public static final int scrollView=0x7f090004;
        public static final int subtitle=0x7f09000b;
        public static final int tableView=0x7f09000e;
        public static final int title=0x7f090002;
        public static final int titleView=0x7f090005;
        public static final int updateBtn=0x7f090001;
        public static final int viewsContainer=0x7f090007;
    }
    public static final class layout {
        public static final int appinfo_activity=0x7f030000;
        public static final int custom_view=0x7f030001;
        public static final int custom_view2=0x7f030002;
        public static final int exhibitor_details=0x7f030003;
        public static final int floorplan_activity=0x7f030004;
        public static final int list_container=0x7f030005;
        public static final int list_item_bottom=0x7f030006;
        public static final int list_item_middle=0x7f030007;
        public static final int list_item_single=0x7f030008;
        public static final int list_item_top=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int main_start=0x7f03000b;
        public static final int presentation_details=0x7f03000c;
        public static final int richtext_activity=0x7f03000d;
        public static final int session_details=0x7f03000e;
        public static final int splash_screen=0x7f03000f;
        public static final int uitableview_activity=0x7f030010;
        public static final int webview_activity=0x7f030011;
    }
    public static final class raw {
        public static final int main_navigation=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int flooplan_link_title=0x7f07000a;
        public static final int hello=0x7f070000;
        public static final int ipp_link_title=0x7f070009;
        public static final int main_title=0x7f070002;
        public static final int session_detail_title=0x7f070008;
        public static final int title_floorplan=0x7f070004;
        public static final int title_gi=0x7f070005;
        public static final int title_list=0x7f070006;
        public static final int title_programme=0x7f070003;
        public static final int title_session=0x7f070007;
    }
    public static final class style {
        public static final int UITableView=0x7f080000;
        public static final int content_page_large_count_text=0x7f080009;
        public static final int content_page_large_text=0x7f080007;
        public static final int content_page_small_text=0x7f080008;
        public static final int list_container=0x7f080001;
        public static final int list_item_bottom=0x7f080004;
        public static final int list_item_chevron=0x7f080006;
        public static final int list_item_middle=0x7f080003;
        public static final int list_item_single=0x7f080005;
        public static final int list_item_top=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a UIButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #UIButton_image com.zalrodor.eanm14:image}</code></td><td></td></tr>
           <tr><td><code>{@link #UIButton_subtitle com.zalrodor.eanm14:subtitle}</code></td><td></td></tr>
           <tr><td><code>{@link #UIButton_title com.zalrodor.eanm14:title}</code></td><td></td></tr>
           </table>
           @see #UIButton_image
           @see #UIButton_subtitle
           @see #UIButton_title
         */
        public static final int[] UIButton = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.zalrodor.eanm14.R.attr#image}
          attribute's value can be found in the {@link #UIButton} array.
        */
        public static final int UIButton_image = 2;
        /**
          <p>This symbol is the offset where the {@link com.zalrodor.eanm14.R.attr#subtitle}
          attribute's value can be found in the {@link #UIButton} array.
        */
        public static final int UIButton_subtitle = 1;
        /**
          <p>This symbol is the offset where the {@link com.zalrodor.eanm14.R.attr#title}
          attribute's value can be found in the {@link #UIButton} array.
        */
        public static final int UIButton_title = 0;
    }
}
