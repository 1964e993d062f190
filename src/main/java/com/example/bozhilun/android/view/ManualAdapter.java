package com.example.bozhilun.android.view;

/**
 * The adapter of the home's manual-measure list. The YAK home hides that list and only declares
 * one.
 */
public class ManualAdapter {
}
