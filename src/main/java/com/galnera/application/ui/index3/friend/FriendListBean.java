/*
 * Lombok supplies the accessors and equality, and Parcelable is written by hand. writeToParcel and
 * the Parcel constructor must handle the fields in the same order with matching calls, or every
 * later field is read from the wrong place.
 */
package com.galnera.application.ui.index3.friend;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/** A user in the friend / follow / fan lists; `checked` marks a pick in the @-friend list. */
@Data
@NoArgsConstructor
public class FriendListBean implements Parcelable, Serializable {
    private int id;
    private String nickname;
    private String username;
    private String avatar;
    private String age;
    private String attribute;
    private Integer gender;
    private int is_vip;
    private int is_follow;
    private Boolean checked;

    protected FriendListBean(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        username = in.readString();
        avatar = in.readString();
        age = in.readString();
        attribute = in.readString();
        // readValue and writeValue carry a type tag, so a null Integer or Boolean survives the
        // round trip, which readInt could not manage.
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        is_vip = in.readInt();
        is_follow = in.readInt();
        checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(age);
        dest.writeString(attribute);
        dest.writeValue(gender);
        dest.writeInt(is_vip);
        dest.writeInt(is_follow);
        dest.writeValue(checked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The factory the Parcelable convention requires; newArray only allocates a typed array.
     */
    public static final Creator<FriendListBean> CREATOR = new Creator<FriendListBean>() {
        @Override
        public FriendListBean createFromParcel(Parcel in) {
            return new FriendListBean(in);
        }

        @Override
        public FriendListBean[] newArray(int size) {
            return new FriendListBean[size];
        }
    };
}
