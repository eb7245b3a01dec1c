/*
 * Stores a list of PCListBean entries together with two top-level strings and an optional message,
 * nested up to three levels deep through static classes. The top level and each entry carry their
 * own message wrapper holding one message with type, title and content. The two message classes
 * have the same three fields but are distinct types, so one cannot be assigned to the other. Each
 * entry may also hold a Member_Train_Queue_Data with a count and a list of QueueTrainBean records.
 * Nothing is computed, and each getter returns what its setter stored.
 */
package com.evrero.hhej.model;

import java.util.List;

public class QueueBuyListBean {
    private List<PCListBean> list;
    /**
     * exist_invalid is a String, not a boolean, and reads null when unset.
     */
    private String exist_invalid;
    /**
     * total_queue_money is stored text, not a sum, and nothing adds up queue_money across the
     * entries in list.
     */
    private String total_queue_money;
    private Total_Msg_Data msg_data;

    public List<PCListBean> getList() {
        return list;
    }

    public void setList(List<PCListBean> list) {
        this.list = list;
    }

    public String getExist_invalid() {
        return exist_invalid;
    }

    public void setExist_invalid(String exist_invalid) {
        this.exist_invalid = exist_invalid;
    }

    public String getTotal_queue_money() {
        return total_queue_money;
    }

    public void setTotal_queue_money(String total_queue_money) {
        this.total_queue_money = total_queue_money;
    }

    public Total_Msg_Data getMsg_data() {
        return msg_data;
    }

    public void setMsg_data(Total_Msg_Data msg_data) {
        this.msg_data = msg_data;
    }

    /**
     * Applies to the whole list rather than to one entry. Reading its message needs two null
     * checks, because either this wrapper or the message inside it may be unset.
     */
    public static class Total_Msg_Data {
        private Total_Queue_Fee_Desc_Msg total_queue_fee_desc_msg;

        public Total_Queue_Fee_Desc_Msg getTotal_queue_fee_desc_msg() {
            return total_queue_fee_desc_msg;
        }

        public void setTotal_queue_fee_desc_msg(Total_Queue_Fee_Desc_Msg total_queue_fee_desc_msg) {
            this.total_queue_fee_desc_msg = total_queue_fee_desc_msg;
        }

        public static class Total_Queue_Fee_Desc_Msg {

            private String msg_type;
            private String title;
            private String content;

            public String getMsg_type() {
                return msg_type;
            }

            public void setMsg_type(String msg_type) {
                this.msg_type = msg_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * An entry's msg_data is a PCListBean.Msg_Data, a different class from the top-level
     * Total_Msg_Data even though both wrap a message of the same shape.
     */
    public static class PCListBean {
        private int id;
        private String bread_crumbs;
        private String queue_money;
        private Msg_Data msg_data;
        private Member_Train_Queue_Data member_train_queue_data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBread_crumbs() {
            return bread_crumbs;
        }

        public void setBread_crumbs(String bread_crumbs) {
            this.bread_crumbs = bread_crumbs;
        }

        public String getQueue_money() {
            return queue_money;
        }

        public void setQueue_money(String queue_money) {
            this.queue_money = queue_money;
        }

        public Msg_Data getMsg_data() {
            return msg_data;
        }

        public void setMsg_data(Msg_Data msg_data) {
            this.msg_data = msg_data;
        }

        public Member_Train_Queue_Data getMember_train_queue_data() {
            return member_train_queue_data;
        }

        public void setMember_train_queue_data(Member_Train_Queue_Data member_train_queue_data) {
            this.member_train_queue_data = member_train_queue_data;
        }

        public static class Msg_Data {
            private Queue_Fee_Desc_Msg queue_fee_desc_msg;

            public Queue_Fee_Desc_Msg getQueue_fee_desc_msg() {
                return queue_fee_desc_msg;
            }

            public void setQueue_fee_desc_msg(Queue_Fee_Desc_Msg queue_fee_desc_msg) {
                this.queue_fee_desc_msg = queue_fee_desc_msg;
            }
        }

        /**
         * Declared directly inside PCListBean as a sibling of Msg_Data, not inside it, so it is
         * referenced as PCListBean.Queue_Fee_Desc_Msg.
         */
        public static class Queue_Fee_Desc_Msg {

            private String msg_type;
            private String title;
            private String content;

            public String getMsg_type() {
                return msg_type;
            }

            public void setMsg_type(String msg_type) {
                this.msg_type = msg_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * total is stored apart from list and is not updated when the list changes, so it need not
         * equal list.size().
         */
        public static class Member_Train_Queue_Data {
            private int total;
            private List<QueueTrainBean> list;

            public List<QueueTrainBean> getList() {
                return list;
            }

            public void setList(List<QueueTrainBean> list) {
                this.list = list;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        public static class QueueTrainBean {
            /**
             * All four fields are strings, including queue_sub_log_id and queue_num. Ordering by
             * queue number therefore needs a parse, since text comparison puts "10" before "9".
             */
            private String queue_sub_log_id;
            private String queue_num;
            private String school_name;
            private String train_name;

            public String getQueue_sub_log_id() {
                return queue_sub_log_id;
            }

            public void setQueue_sub_log_id(String queue_sub_log_id) {
                this.queue_sub_log_id = queue_sub_log_id;
            }

            public String getTrain_name() {
                return train_name;
            }

            public void setTrain_name(String train_name) {
                this.train_name = train_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getQueue_num() {
                return queue_num;
            }

            public void setQueue_num(String queue_num) {
                this.queue_num = queue_num;
            }
        }
    }
}
