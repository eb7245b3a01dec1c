/*
 * Holds one record as plain private fields, each read and written through its own getter and
 * setter, which return or store the value unchanged. No constructor is declared, so the implicit
 * no-argument one leaves ints and the long at zero and Strings null until a setter runs. Nothing
 * validates, converts or cross-checks values, and no method reads one field to compute another, so
 * callers must fill related fields themselves. Unlike JobJsonBean and JobListItemModel, the class
 * does not implement Serializable.
 */
package com.evrero.hhej.model;

public class JobHuntingModel{
        /**
         * member_id, id, uid and member_cv_id are separate int fields with no link in code;
         * setting one never changes another, so the caller must pick the right one by name.
         */
        private int member_id;
        /**
         * apply_date, aboard_date, birth_date and updated_at are Strings with no parsing or format
         * check, so whatever text is set comes back as is, and any date math needs parsing by the
         * caller.
         */
        private String apply_date;
        /**
         * avatar_url and avatar are independent Strings; neither getter falls back to the other
         * when one is null.
         */
        private String avatar_url;
        private int id;
        private String user_name;
        private int gender;
        private String avatar;
        /**
         * certificate_level and cert_level are distinct Strings, and setting one leaves the other
         * untouched.
         */
        private String certificate_level;
        private String sign_info;
        private int work_life;
        private int prov_id;
        /**
         * city_id is the only long field while prov_id is int, so narrowing city_id to int wraps
         * large values: 3000000000L cast to int gives -1294967296.
         */
        private long city_id;
        private int job_status;
        private String expected_position;
        private String current_position;
        /**
         * expected_salary is a whole int, so no fraction can be stored and the value tops out at
         * 2147483647.
         */
        private int expected_salary;
        /**
         * ship_type is a String here but an int in JobJsonBean, so copying between them needs an
         * explicit conversion.
         */
        private String ship_type;
        private int ship_tonnage;
        private int ship_route;
        /**
         * show_nums is a String, unlike the int liked_num, so it must be parsed before any
         * arithmetic.
         */
        private String show_nums;
        /**
         * is_collect and is_liked are plain ints with no range check; both read 0 until set.
         */
        private int is_collect;
        private int is_liked;
        private int liked_num;
        /**
         * age is stored, not computed from birth_date; setting one leaves the other as it was, so
         * they agree only if the caller keeps them in step.
         */
        private int age;
        private String cert_ship_route;
        private String cert_level;
        private String aboard_date;
        private String birth_date;
        private int real_name_certification;
        private String updated_at;
        private int uid;
        private int member_cv_id;

        public int getMember_id() {
                return member_id;
        }

        public int getMember_cv_id() {
                return member_cv_id;
        }

        public void setMember_cv_id(int member_cv_id) {
                this.member_cv_id = member_cv_id;
        }

        public void setMember_id(int member_id) {
                this.member_id = member_id;
        }

        public String getApply_date() {
                return apply_date;
        }

        public void setApply_date(String apply_date) {
                this.apply_date = apply_date;
        }

        public String getAvatar_url() {
                return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
        }

        public void setId(int id) {
                this.id = id;
        }
        public int getId() {
                return id;
        }

        public void setUser_name(String user_name) {
                this.user_name = user_name;
        }
        public String getUser_name() {
                return user_name;
        }

        public void setGender(int gender) {
                this.gender = gender;
        }
        public int getGender() {
                return gender;
        }

        public void setAvatar(String avatar) {
                this.avatar = avatar;
        }
        public String getAvatar() {
                return avatar;
        }

        public void setCertificate_level(String certificate_level) {
                this.certificate_level = certificate_level;
        }
        public String getCertificate_level() {
                return certificate_level;
        }

        public void setSign_info(String sign_info) {
                this.sign_info = sign_info;
        }
        public String getSign_info() {
                return sign_info;
        }

        public void setWork_life(int work_life) {
                this.work_life = work_life;
        }
        public int getWork_life() {
                return work_life;
        }

        public void setProv_id(int prov_id) {
                this.prov_id = prov_id;
        }
        public int getProv_id() {
                return prov_id;
        }

        public void setCity_id(long city_id) {
                this.city_id = city_id;
        }
        public long getCity_id() {
                return city_id;
        }

        public void setJob_status(int job_status) {
                this.job_status = job_status;
        }
        public int getJob_status() {
                return job_status;
        }

        public void setExpected_position(String expected_position) {
                this.expected_position = expected_position;
        }
        public String getExpected_position() {
                return expected_position;
        }

        public void setExpected_salary(int expected_salary) {
                this.expected_salary = expected_salary;
        }
        public int getExpected_salary() {
                return expected_salary;
        }

        public String getShip_type() {
                return ship_type;
        }

        public void setShip_type(String ship_type) {
                this.ship_type = ship_type;
        }

        public void setShip_tonnage(int ship_tonnage) {
                this.ship_tonnage = ship_tonnage;
        }
        public int getShip_tonnage() {
                return ship_tonnage;
        }

        public void setShip_route(int ship_route) {
                this.ship_route = ship_route;
        }
        public int getShip_route() {
                return ship_route;
        }

        public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
        }
        public int getIs_collect() {
                return is_collect;
        }

        public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
        }
        public int getIs_liked() {
                return is_liked;
        }

        public String getBirth_date() {
                return birth_date;
        }

        public void setBirth_date(String birth_date) {
                this.birth_date = birth_date;
        }

        public String getAboard_date() {
                return aboard_date;
        }

        public void setAboard_date(String aboard_date) {
                this.aboard_date = aboard_date;
        }

        public void setLiked_num(int liked_num) {
                this.liked_num = liked_num;
        }
        public int getLiked_num() {
                return liked_num;
        }

        public String getCert_level() {
                return cert_level;
        }

        public void setCert_level(String cert_level) {
                this.cert_level = cert_level;
        }

        public String getCert_ship_route() {
                return cert_ship_route;
        }

        public void setCert_ship_route(String cert_ship_route) {
                this.cert_ship_route = cert_ship_route;
        }

        public String getUpdated_at() {
                return updated_at;
        }

        public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
        }

        public int getAge() {
                return age;
        }

        public void setAge(int age) {
                this.age = age;
        }

        public String getCurrent_position() {
                return current_position;
        }

        public void setCurrent_position(String current_position) {
                this.current_position = current_position;
        }

        public int getUid() {
                return uid;
        }

        public void setUid(int uid) {
                this.uid = uid;
        }

        public String getShow_nums() {
                return show_nums;
        }

        public void setShow_nums(String show_nums) {
                this.show_nums = show_nums;
        }

        public int getReal_name_certification() {
                return real_name_certification;
        }

        /**
         * Like every setter here it only assigns, so any int, negative included, is kept.
         */
        public void setReal_name_certification(int real_name_certification) {
                this.real_name_certification = real_name_certification;
        }
}
