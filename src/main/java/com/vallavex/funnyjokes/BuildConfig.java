package com.vallavex.funnyjokes;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
