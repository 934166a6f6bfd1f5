/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these fields:
 * the dialog's logo, texts, gold amounts, buttons and close settings.
 */
package com.syvetor.business.bean;

import lombok.Data;

/**
 * 网页弹出的广告对话框的内容
 */
@Data
public class AdDialogBean {
    private String titleLogo;
    private int titleLogoAnim;
    private String title;
    private String subTitle;
    private int addGold;
    private int currentGold;
    private String currentGoldToMoney;
    private String btnTopText;
    private String btnTopColor;
    private String btnTopTagText;
    private String btnBottomText;
    private String adPosition;
    private int canClose;
    private int delayCloseSecond;
}
