package com.zalrodor.eanm14;

public final class BuildConfig {
	public final static boolean DEBUG = false;
	public final static String UPDATE_URL = "http://localhost:8014/";
}
