/*
 * Holds an account's cancellation and restore status and makes it Parcelable so it can travel
 * between Android components. writeToParcel and the Parcel constructor use one fixed field order,
 * and the CREATOR companion rebuilds instances through that constructor. The defaults, such as
 * free_count 3, restore_fee 100 and interval_days 30, apply only when a caller leaves an argument
 * out.
 */
package com.galnera.application.ui.index4.login.restore

import android.os.Parcel
import android.os.Parcelable

/**
 * 账号恢复信息数据类
 *
 * @property is_canceled 账号是否已注销
 * @property cancel_time 注销时间
 * @property days_remaining 剩余天数
 * @property can_restore 是否可以恢复
 * @property restore_count 已使用恢复次数
 * @property free_count 免费恢复次数上限
 * @property need_pay 是否需要支付
 * @property restore_fee 恢复费用
 * @property interval_days 恢复间隔天数
 * @property is_legacy_first_restore 是否老用户首次恢复
 */
data class AccountRestoreBean(
    val is_canceled: Boolean = false,
    val user_id: Int = 0,
    val cancel_time: Long = 0L,
    val days_remaining: Int = 0,
    val can_restore: Boolean = false,
    val restore_count: Int = 0,
    val free_count: Int = 3,
    val need_pay: Boolean = false,
    val restore_fee: Int = 100,
    val interval_days: Int = 30,
    val is_legacy_first_restore: Boolean = false,
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: byte, int, long, int, byte, int, int, byte,
     * int, int, byte. A field added or moved in one place must change in both. Any nonzero byte
     * reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (is_canceled) 1 else 0)
        parcel.writeInt(user_id)
        parcel.writeLong(cancel_time)
        parcel.writeInt(days_remaining)
        parcel.writeByte(if (can_restore) 1 else 0)
        parcel.writeInt(restore_count)
        parcel.writeInt(free_count)
        parcel.writeByte(if (need_pay) 1 else 0)
        parcel.writeInt(restore_fee)
        parcel.writeInt(interval_days)
        parcel.writeByte(if (is_legacy_first_restore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the name CREATOR. newArray returns an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<AccountRestoreBean> {
        override fun createFromParcel(parcel: Parcel): AccountRestoreBean {
            return AccountRestoreBean(parcel)
        }

        override fun newArray(size: Int): Array<AccountRestoreBean?> {
            return arrayOfNulls(size)
        }
    }
}
