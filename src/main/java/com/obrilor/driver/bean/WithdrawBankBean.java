package com.obrilor.driver.bean;

import java.util.List;

/**
 * The bank card money is paid to, the total that can be withdrawn, and a page of waybills to withdraw.
 */
public class WithdrawBankBean {
    private String logo;
    private String bank;
    private String bankCardNum;
    private String totalAmount;
    private PageInfoBean pageInfo;

    public String getLogo() {
        return logo;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * select is kept by the client: 1 chosen for the withdrawal.
         */
        public static class ListBean {
            private String withdrawalAmount;
            private String waybillId;
            private String plateNumber;
            private int select;

            public String getWithdrawalAmount() {
                return withdrawalAmount;
            }

            public String getWaybillId() {
                return waybillId;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
