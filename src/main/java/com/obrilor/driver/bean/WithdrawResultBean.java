/*
 * Holds the result of one withdrawal as four strings: the amount, the remaining balance and the
 * bank card. It is Parcelable so the result can be handed to another screen. writeToParcel and the
 * Parcel constructor move the four strings in the same order, and CREATOR rebuilds the bean.
 */
package com.obrilor.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a withdrawal.
 */
public class WithdrawResultBean implements Parcelable {
    private String amount;
    private String balance;
    private String bank;
    private String bankCardNum;

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the result holds no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in declaration order; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.balance);
        dest.writeString(this.bank);
        dest.writeString(this.bankCardNum);
    }

    /**
     * Needed beside the Parcel constructor so the bean can still be built without a Parcel.
     */
    public WithdrawResultBean() {
    }

    protected WithdrawResultBean(Parcel in) {
        this.amount = in.readString();
        this.balance = in.readString();
        this.bank = in.readString();
        this.bankCardNum = in.readString();
    }

    public static final Parcelable.Creator<WithdrawResultBean> CREATOR = new Parcelable.Creator<WithdrawResultBean>() {
        @Override
        public WithdrawResultBean createFromParcel(Parcel source) {
            return new WithdrawResultBean(source);
        }

        @Override
        public WithdrawResultBean[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new WithdrawResultBean[size];
        }
    };
}
