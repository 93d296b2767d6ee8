/*
 * Request for api/task/getTaskList, together with Bean, a plain holder for one task's fields. The
 * caller sets type_id and page in a single setParameters call. plat and listrow have no setters,
 * so every request carries plat 1 and a page size of 100. Bean does no checking or conversion:
 * each accessor only reads or writes the field of the same name.
 */
package com.galnera.application.ui.index4.task;

import com.hjq.http.config.IRequestApi;

public final class TaskApi implements IRequestApi {
    private int type_id;
    private int page;
    /**
     * Fixed at 1 with no setter, so it cannot vary from one request to the next.
     */
    private int plat = 1;
    /**
     * A page size of 100, ten times the 10 used by the other list requests here, so one page can
     * hold far more tasks.
     */
    private int listrow = 100;

    /**
     * Both values are replaced together, so a caller must pass the type_id again even when only
     * the page changes; for example, setParameters(2, 1) asks for page 1 of type 2.
     */
    public TaskApi setParameters(int type_id, int page) {
        this.type_id = type_id;
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/task/getTaskList";
    }

    /**
     * Fields stay 0 for ints and null for Strings until a setter runs, so code that reads name,
     * image, exp, jump_url or pace_txt must allow for null.
     */
    public static final class Bean {

        private int id;
        private int type_id;
        private String image;
        private String name;
        private String exp;
        private int number;
        private String jump_url;
        private int url_type;
        private int pace;
        private int is_finish;
        private int finish_number;
        private int is_reward;
        private String pace_txt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public int getUrl_type() {
            return url_type;
        }

        public void setUrl_type(int url_type) {
            this.url_type = url_type;
        }

        public int getPace() {
            return pace;
        }

        public void setPace(int pace) {
            this.pace = pace;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public int getFinish_number() {
            return finish_number;
        }

        public void setFinish_number(int finish_number) {
            this.finish_number = finish_number;
        }

        public int getIs_reward() {
            return is_reward;
        }

        public void setIs_reward(int is_reward) {
            this.is_reward = is_reward;
        }

        public String getPace_txt() {
            return pace_txt;
        }

        public void setPace_txt(String pace_txt) {
            this.pace_txt = pace_txt;
        }
    }
}
