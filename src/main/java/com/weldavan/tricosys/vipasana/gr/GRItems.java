/*
 * Plain holder for one GR row's headline, reporter name and size, all strings. CustomListAdapter
 * puts each one into its own text view.
 */
package com.weldavan.tricosys.vipasana.gr;

/**
 * One row of the GR list.
 */
public class GRItems {
    /**
     * The fields stay null until set; size is text and is shown as given.
     */
    private String headline;
    private String reporterName;
    private String size;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
