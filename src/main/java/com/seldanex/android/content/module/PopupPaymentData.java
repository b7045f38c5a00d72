/*
 * Carries member and upload details for a payment pop-up. The constructors chain downward, each
 * shorter one passing defaults to the next, and all end in the six-argument one. Fields start with
 * defaults, so the no-argument form gives empty strings, comeFrom 2 and isUploadPhoto false.
 */
package com.seldanex.android.content.module;

public class PopupPaymentData {

    public String memberName = "";
    public String memberPhoto = "";
    public int comeFrom = 2;
    public boolean isUploadPhoto = false;
    public String uploadPhotoRightRedirectMessage = "";
    public String uploadPhotoRightRedirectDefaultPlan = "";

    /**
     * Keeps every field initializer value unchanged.
     */
    public PopupPaymentData(){}

    /**
     * Same as the four-argument form with isUploadPhoto false.
     */
    public PopupPaymentData(String memberName, String memberPhoto, int comeFrom) {
        this(memberName, memberPhoto, comeFrom, false);
    }

    /**
     * Same as the full form with both redirect strings empty.
     */
    public PopupPaymentData(String memberName, String memberPhoto, int comeFrom, boolean isUploadPhoto) {
        this(memberName, memberPhoto, comeFrom, isUploadPhoto, "", "");
    }

    public PopupPaymentData(String memberName, String memberPhoto, int comeFrom, boolean isUploadPhoto, String uploadPhotoRightRedirectMessage, String uploadPhotoRightRedirectDefaultPlan){
        this.memberName = memberName;
        this.memberPhoto = memberPhoto;
        this.comeFrom = comeFrom;
        this.isUploadPhoto = isUploadPhoto;
        this.uploadPhotoRightRedirectMessage = uploadPhotoRightRedirectMessage;
        this.uploadPhotoRightRedirectDefaultPlan = uploadPhotoRightRedirectDefaultPlan;
    }

}
