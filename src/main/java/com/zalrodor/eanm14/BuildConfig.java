package com.zalrodor.eanm14;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
