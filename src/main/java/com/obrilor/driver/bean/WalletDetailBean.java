/*
 * Holds the wallet totals as text (balance, total income, amounts withdrawn and amounts being
 * withdrawn) together with the bound bank cards. Each card is Parcelable so it can be handed to
 * another screen: writeToParcel writes id first and then eight strings, and the Parcel constructor
 * reads them back in the same order.
 */
package com.obrilor.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The wallet and its bank cards.
 */
public class WalletDetailBean {
    private String balance;
    private String totalIncome;
    private String withdrawaled;
    private String withdrawaling;
    private List<BankCardBeansBean> bankCardBeans;

    public String getBalance() {
        return balance;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getWithdrawaled() {
        return withdrawaled;
    }

    public String getWithdrawaling() {
        return withdrawaling;
    }

    /**
     * May be null when the answer carries no cards, since no default list is set.
     */
    public List<BankCardBeansBean> getBankCardBeans() {
        return bankCardBeans;
    }

    public static class BankCardBeansBean implements Parcelable {
        private int id;
        private String bank;
        private String bankSub;
        private String bankCardNum;
        private String name;
        private String idCard;
        private String phone;
        private String logo;
        private String logoBack;

        public int getId() {
            return id;
        }

        public String getBank() {
            return bank;
        }

        public String getBankSub() {
            return bankSub;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogoBack() {
            return logoBack;
        }

        @Override
        public int describeContents() {
            // Returns 0 because a card holds no file descriptors.
            return 0;
        }

        /**
         * Writes the fields in declaration order; the Parcel constructor reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id is the only int and goes first; moving it, or adding a field here without the
            // same change in the Parcel constructor, shifts every later read.
            dest.writeInt(this.id);
            dest.writeString(this.bank);
            dest.writeString(this.bankSub);
            dest.writeString(this.bankCardNum);
            dest.writeString(this.name);
            dest.writeString(this.idCard);
            dest.writeString(this.phone);
            dest.writeString(this.logo);
            dest.writeString(this.logoBack);
        }

        /**
         * Kept so cards can still be created without a Parcel, because declaring the Parcel
         * constructor removes the implicit default one.
         */
        public BankCardBeansBean() {
        }

        protected BankCardBeansBean(Parcel in) {
            this.id = in.readInt();
            this.bank = in.readString();
            this.bankSub = in.readString();
            this.bankCardNum = in.readString();
            this.name = in.readString();
            this.idCard = in.readString();
            this.phone = in.readString();
            this.logo = in.readString();
            this.logoBack = in.readString();
        }

        /**
         * Android finds this field by its name to rebuild a card, for example from an Intent
         * extra, so it must stay public static final and named CREATOR.
         */
        public static final Parcelable.Creator<BankCardBeansBean> CREATOR = new Parcelable.Creator<BankCardBeansBean>() {
            @Override
            public BankCardBeansBean createFromParcel(Parcel source) {
                return new BankCardBeansBean(source);
            }

            @Override
            public BankCardBeansBean[] newArray(int size) {
                // Returns an array of nulls of the given size for Android to fill.
                return new BankCardBeansBean[size];
            }
        };
    }
}
