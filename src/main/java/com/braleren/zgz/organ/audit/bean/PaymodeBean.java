/*
 * Models the getOfflinePayment reply as an envelope with status, msg and a DataBean listing
 * payment methods. Each PaymentInfoBean carries the server's id, name and logo plus a type flag
 * initialised to "0", so a freshly built entry is not marked.
 */
package com.braleren.zgz.organ.audit.bean;

import com.renvora.plat.dataopt.BaseSerializableData;

import java.util.List;

/**
 * getOfflinePayment reply; type is kept on the client: "1" marks the chosen method.
 */
public class PaymodeBean extends BaseSerializableData {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseSerializableData {

        /**
         * Stays null unless set, so check it before iterating.
         */
        private List<PaymentInfoBean> paymentInfo;

        public List<PaymentInfoBean> getPaymentInfo() {
            return paymentInfo;
        }

        public void setPaymentInfo(List<PaymentInfoBean> paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        public static class PaymentInfoBean extends BaseSerializableData {

            private String id;
            /**
             * Display name and logo as sent; payment_logo is not loaded or checked here.
             */
            private String payment_name;
            private String payment_logo;
            /**
             * Nothing here keeps only one entry at "1", so code that marks a new choice must set
             * the others back to "0" itself.
             */
            private String type = "0";

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }

            public String getPayment_logo() {
                return payment_logo;
            }

            public void setPayment_logo(String payment_logo) {
                this.payment_logo = payment_logo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
