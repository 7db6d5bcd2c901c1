package com.valretor.adtapp.order.response;

import java.util.List;

/**
 * The mindset section. one holds titled values; two holds "left/right" shares such as "70/30".
 */
public class MindsetEntity {
    private List<One> one;
    private List<String> two;

    public List<One> getOne() {
        return one;
    }

    public List<String> getTwo() {
        return two;
    }

    /**
     * A titled value.
     */
    public static class One {
        private String value;
        private String title;

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }
    }
}
