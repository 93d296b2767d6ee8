/*
 * Collects profile fields for a form-encoded request to api/user/profile. Each of the thirteen
 * fields has a chained setter that stores its argument unchanged, so a caller sets only the fields
 * it wants to change before sending. Every value is a String, including height, weight, shoe size
 * and gender, so numbers must be formatted by the caller.
 */
package com.galnera.application.ui.index4.personalcenter.edit.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class EditInfoApi implements IRequestApi , IRequestType {

    /**
     * Each field stays null until its setter runs. No setter validates or trims its input.
     */
    private String avatar;
    private String nickname;
    private String birthday;
    private String bio;
    private String photo_images;
    private String introcode;
    private String gender;
    private String height;
    private String weight;
    private String tag_ids;
    private String attribute;
    private String shoesize;
    private String hide_is_finishinfo ;

    /**
     * FORM makes the library send these fields form-encoded rather than as a JSON body.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM ;
    }


    public EditInfoApi setAvatar(String avatar){
        this.avatar = avatar ;
        return  this;
    }
    public EditInfoApi setNickname(String nickname){
        this.nickname = nickname ;
        return  this;
    }

    public EditInfoApi setBirthday(String birthday){
        this.birthday = birthday ;
        return  this;
    }
    public EditInfoApi setBio(String bio){
        this.bio = bio ;
        return  this;
    }
    /**
     * Takes a single String, so several images must already be joined into one value by the
     * caller.
     */
    public EditInfoApi setPhoto_images(String photo_images){
        this.photo_images = photo_images ;
        return  this;
    }
    public EditInfoApi setIntrocode(String introcode){
        this.introcode = introcode ;
        return  this;
    }
    public EditInfoApi setGender(String gender){
        this.gender = gender ;
        return  this;
    }
    public EditInfoApi setHeight(String height){
        this.height = height ;
        return  this;
    }
    public EditInfoApi setWeight(String weight){
        this.weight = weight ;
        return  this;
    }
    /**
     * Takes a single String as well, so a caller holding several tag ids must combine them before
     * passing them in.
     */
    public EditInfoApi setTag_ids(String tag_ids){
        this.tag_ids = tag_ids ;
        return  this;
    }
    public EditInfoApi setAttribute(String attribute){
        this.attribute = attribute ;
        return  this;
    }
    public EditInfoApi setShoesize(String shoesize){
        this.shoesize = shoesize ;
        return  this;
    }
    public EditInfoApi setHide_is_finishinfo(String hide_is_finishinfo){
        this.hide_is_finishinfo = hide_is_finishinfo ;
        return  this;
    }

    /**
     * The path is fixed. The fields set through the setters are what distinguish one profile
     * update from another.
     */
    @Override
    public String getApi() {
        return "api/user/profile";
    }
}
