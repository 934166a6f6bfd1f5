package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 统计事件：子类的属性即事件的属性
 */
public class StatisticsEvent {
}
