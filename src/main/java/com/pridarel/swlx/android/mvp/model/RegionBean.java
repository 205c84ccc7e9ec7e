/*
 * Three levels share the same id-and-label shape: RegionBean at the top, then the nested CityBean
 * and, inside it, AreaBean. The classes are nested only by name, and none holds a list of the next
 * level, so callers link them themselves.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 省/市/区县，id 与名称
 */
public class RegionBean {
    private int id;
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Static nested class, so a CityBean can be created without a RegionBean instance.
     */
    public static class CityBean {
        private int id;
        private String label;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Also static, so an AreaBean needs neither a CityBean nor a RegionBean to exist.
         */
        public static class AreaBean {
            private int id;
            private String label;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}
