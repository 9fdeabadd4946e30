package com.fenvavik.almalem.model;

import java.util.List;

/**
 * A coach's work time ranges: day number ("0" Saturday to "6" Friday), English day name, start and end time.
 */
public class AvailableCoachDayRespomnseModel {

    String success;
    String message;
    List<Result> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One work time range. available and selected are set on the client only.
     */
    public class Result {

        String id;
        String dayNumber;
        String dayName;
        String work_s_t;
        String work_e_t;
        boolean available;
        boolean selected;

        public String getId() {
            return id;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public String getDayName() {
            return dayName;
        }

        public String getWork_s_t() {
            return work_s_t;
        }

        public String getWork_e_t() {
            return work_e_t;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
