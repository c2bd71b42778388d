/*
 * Holds fields for several shapes of answer in one read-only record: an organisation's identity,
 * contacts, images, tags, address, join and star state, QR link and detail; an order's id, status
 * and amount; an activity's title, image, period and site; and a course card's id, name, price,
 * expiry and counts. Any field absent from what is read keeps the Java default, null for strings
 * and 0 for isJoin and isStar.
 */
package com.zalledor.app.model;

import java.io.Serializable;

/**
 * One class serves organisations, org lists, course cards, activities and orders.
 */
public class OrgEntity implements Serializable {
    private String orgId;
    private String orgName;
    private String orgPhone;
    private String orgImage;
    private String imageList;
    private String tag;
    private String sname;
    private String aname;
    private String orgAddress;
    /**
     * isJoin and isStar are ints, unlike the rest, so an absent value reads as 0, the same as an
     * explicit 0.
     */
    private int isJoin;
    private int isStar;
    /**
     * OrgIntroFragment shows this URL as text and also encodes it into the QR image.
     */
    private String orgQRCodeUrl;
    private String detail;
    private String status;
    private String orderId;
    private String activityId;
    private String title;
    private String image;
    private String begin;
    private String end;
    private String site;
    private String money;
    private String rmDesc;
    private String create_at;
    private String cardId;
    private String cardName;
    private String price;
    private String endTime;
    /**
     * leftCount and totalCount stay strings: a card showing 3 of 10 left needs both parsed first,
     * and nothing here checks one against the other.
     */
    private String leftCount;
    private String totalCount;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public String getOrgImage() {
        return orgImage;
    }

    public String getImageList() {
        return imageList;
    }

    public String getTag() {
        return tag;
    }

    public String getSname() {
        return sname;
    }

    public String getAname() {
        return aname;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getIsStar() {
        return isStar;
    }

    public String getOrgQRCodeUrl() {
        return orgQRCodeUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getSite() {
        return site;
    }

    public String getMoney() {
        return money;
    }

    public String getRmDesc() {
        return rmDesc;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
