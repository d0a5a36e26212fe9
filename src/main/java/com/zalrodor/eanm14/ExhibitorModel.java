/*
 * Plain data holder for one exhibitor record, read by the exhibitor detail screen.
 */
package com.zalrodor.eanm14;

public class ExhibitorModel {

	public int id;
	public String company;
	public String level;
	public String hall;
	public String booth;
	public String infotext;	
}
