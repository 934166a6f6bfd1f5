/*
 * Holds the text for a page's title bar in one public field.
 */
package com.syvetor.business.activity;

/**
 * 标题栏设置
 */
public class TitleBarOptions {
    public String title;
}
