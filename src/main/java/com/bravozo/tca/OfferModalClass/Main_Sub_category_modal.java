package com.bravozo.tca.OfferModalClass;

/**
 * Test category with its price (select-discount.php "main_category" and "sub_category" elements); keys are the field names.
 */
public class Main_Sub_category_modal {

    private String qsid;
    private String title;
    /**
     * The price is kept as text, so any arithmetic must parse it first.
     */
    private String price;
    private String table;

    public Main_Sub_category_modal(String qsid, String title, String price, String table) {
        this.qsid = qsid;
        this.title = title;
        this.price = price;
        this.table = table;
    }

    public String getQsid() {
        return qsid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getTable() {
        return table;
    }
}
