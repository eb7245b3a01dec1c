/*
 * Holds one queue payment response as a tree of plain objects. The top level carries a business
 * type string, a remaining-payment count, a money summary and a wrapper around a list of batches.
 * Each batch carries a fee message and a list of queue entries. Field names match the snake_case
 * keys of the sample data in the comments. Every class only stores what its setter receives and
 * returns it unchanged from its getter, with no checks or computation. Any object field stays null
 * until it is set.
 */
package com.evrero.hhej.model;

import java.util.List;

public class QueuePayListBean {

    /**
     * business_type : queue_order_money
     * order_payment_detail : {"remain_payment_times":"3"}
     * member_queue_payment_money_detail : {"total_queue_money":"160.00","show_train_money":"0.00","show_remain_money":"160.00"}
     * member_queue_batch_list : {"list":[{"id":32,"bread_crumbs":"待报名的职务高级培训","msg_data":{"queue_fee_desc_msg":{"title":"队列费介绍","msg_type":"prompts","content":"公司专为此次队列群开通，如有问题请联系服务人员"}},"queue_money":"300.00","member_train_queue_data":{"list":[{"queue_sub_log_id":"21","queue_num":"01","train_name":"海船船长","school_name":"北京海事"},{"queue_sub_log_id":"32","queue_num":"02","train_name":"海船船长","school_name":"大连海事"},{"queue_sub_log_id":"43","queue_num":"03","train_name":"海船船长","school_name":"天津海事"},{"queue_sub_log_id":"54","queue_num":"04","train_name":"海船船长","school_name":"上海海事"},{"queue_sub_log_id":"65","queue_num":"05","train_name":"海船船长","school_name":"广州海事"}],"total":5}}]}
     */

    private String business_type;
    /**
     * These three nested objects start null, so a chain such as
     * getOrder_payment_detail().getRemain_payment_times() throws NullPointerException when the
     * detail object was never set.
     */
    private Order_Payment_Detail order_payment_detail;
    private Member_Queue_Payment_Money_Detail member_queue_payment_money_detail;
    /**
     * Wraps the batch list one level down rather than holding it directly, matching the sample
     * where member_queue_batch_list is an object whose list key holds the batches.
     */
    private Member_Queue_Batch_List member_queue_batch_list;

    public Member_Queue_Batch_List getMember_queue_batch_list() {
        return member_queue_batch_list;
    }

    public void setMember_queue_batch_list(Member_Queue_Batch_List member_queue_batch_list) {
        this.member_queue_batch_list = member_queue_batch_list;
    }

    public Order_Payment_Detail getOrder_payment_detail() {
        return order_payment_detail;
    }

    public void setOrder_payment_detail(Order_Payment_Detail order_payment_detail) {
        this.order_payment_detail = order_payment_detail;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public Member_Queue_Payment_Money_Detail getMember_queue_payment_money_detail() {
        return member_queue_payment_money_detail;
    }

    public void setMember_queue_payment_money_detail(Member_Queue_Payment_Money_Detail member_queue_payment_money_detail) {
        this.member_queue_payment_money_detail = member_queue_payment_money_detail;
    }

    /**
     * The count is kept as text, as in the sample value "3". Arithmetic on it needs
     * Integer.parseInt, which throws NumberFormatException on text that is not a whole number.
     */
    public static class Order_Payment_Detail {
        /**
         * remain_payment_times : 3
         */
        private String remain_payment_times;

        public String getRemain_payment_times() {
            return remain_payment_times;
        }

        public void setRemain_payment_times(String remain_payment_times) {
            this.remain_payment_times = remain_payment_times;
        }
    }

    /**
     * Three money amounts are kept as two-decimal text such as "160.00". The sample's remain
     * amount equals total minus train money (160.00 − 0.00 = 160.00), but this class neither
     * computes nor checks that. The three stay consistent only if whoever sets them supplies
     * consistent values.
     */
    public static class Member_Queue_Payment_Money_Detail {
        /**
         * total_queue_money : 160.00
         * show_train_money : 0.00
         * show_remain_money : 160.00
         */

        private String total_queue_money;
        private String show_train_money;
        private String show_remain_money;

        public String getShow_remain_money() {
            return show_remain_money;
        }

        public void setShow_remain_money(String show_remain_money) {
            this.show_remain_money = show_remain_money;
        }

        public String getShow_train_money() {
            return show_train_money;
        }

        public void setShow_train_money(String show_train_money) {
            this.show_train_money = show_train_money;
        }

        public String getTotal_queue_money() {
            return total_queue_money;
        }

        public void setTotal_queue_money(String total_queue_money) {
            this.total_queue_money = total_queue_money;
        }
    }

    /**
     * setList stores the reference it receives without copying, so a caller that later changes
     * that list also changes what getList returns.
     */
    public static class Member_Queue_Batch_List {
        private List<PCListBean> list;

        public List<PCListBean> getList() {
            return list;
        }

        public void setList(List<PCListBean> list) {
            this.list = list;
        }
    }

    public static class Total_Msg_Data {
        private Total_Queue_Fee_Desc_Msg total_queue_fee_desc_msg;

        public Total_Queue_Fee_Desc_Msg getTotal_queue_fee_desc_msg() {
            return total_queue_fee_desc_msg;
        }

        public void setTotal_queue_fee_desc_msg(Total_Queue_Fee_Desc_Msg total_queue_fee_desc_msg) {
            this.total_queue_fee_desc_msg = total_queue_fee_desc_msg;
        }

        public static class Total_Queue_Fee_Desc_Msg {
            private String title;
            private String msg_type;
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
     * Describes one batch. id is a primitive int, so a batch with no id reads as 0 rather than
     * null, while queue_money stays text like "300.00". The batch's fee message sits two levels
     * down in msg_data.queue_fee_desc_msg, and its queue entries sit in
     * member_train_queue_data.list.
     */
    public static class PCListBean {
        /**
         * id : 32
         * bread_crumbs : 待报名的职务高级培训
         * msg_data : {"queue_fee_desc_msg":{"title":"队列费介绍","msg_type":"prompts","content":"公司专为此次队列群开通，如有问题请联系服务人员"}}
         * queue_money : 300.00
         * member_train_queue_data : {"list":[{"queue_sub_log_id":"21","queue_num":"01","train_name":"海船船长","school_name":"北京海事"},{"queue_sub_log_id":"32","queue_num":"02","train_name":"海船船长","school_name":"大连海事"},{"queue_sub_log_id":"43","queue_num":"03","train_name":"海船船长","school_name":"天津海事"},{"queue_sub_log_id":"54","queue_num":"04","train_name":"海船船长","school_name":"上海海事"},{"queue_sub_log_id":"65","queue_num":"05","train_name":"海船船长","school_name":"广州海事"}],"total":5}
         */

        private int id;
        private String bread_crumbs;
        private Msg_Data msg_data;
        private String queue_money;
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

        /**
         * Only wraps one message object, matching the sample's msg_data key; getQueue_fee_desc_msg
         * returns null when the message was never set.
         */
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
         * A display message made of three strings. msg_type carries a kind tag such as the
         * sample's "prompts", and nothing here restricts it to known values.
         */
        public static class Queue_Fee_Desc_Msg {
            /**
             * title : 队列费介绍
             * msg_type : prompts
             * content : 公司专为此次队列群开通，如有问题请联系服务人员
             */

            private String title;
            private String msg_type;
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
         * list and total are set independently. The sample has five entries and total 5, but
         * setList does not update total, so total can differ from list.size(). Use list.size()
         * when the exact number of held entries matters.
         */
        public static class Member_Train_Queue_Data {
            /**
             * list : [{"queue_sub_log_id":"21","queue_num":"01","train_name":"海船船长","school_name":"北京海事"},{"queue_sub_log_id":"32","queue_num":"02","train_name":"海船船长","school_name":"大连海事"},{"queue_sub_log_id":"43","queue_num":"03","train_name":"海船船长","school_name":"天津海事"},{"queue_sub_log_id":"54","queue_num":"04","train_name":"海船船长","school_name":"上海海事"},{"queue_sub_log_id":"65","queue_num":"05","train_name":"海船船长","school_name":"广州海事"}]
             * total : 5
             */
            private List<QueueTrainBean> list;
            private int total;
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

        /**
         * One queue entry, all text. queue_num keeps its leading zero as "01"; parsing it to int
         * would give 1 and lose the two-digit form. Ordering entries by queue_num as strings
         * matches numeric order only while every value has the same width.
         */
        public static class QueueTrainBean {
            /**
             * queue_sub_log_id : 21
             * queue_num : 01
             * train_name : 海船船长
             * school_name : 北京海事
             */

            private String queue_sub_log_id;
            private String queue_num;
            private String train_name;
            private String school_name;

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
