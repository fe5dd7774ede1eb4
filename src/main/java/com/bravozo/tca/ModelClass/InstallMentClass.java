/*
 * Pairs an instalment amount with its date, both strings set only by the constructor.
 */
package com.bravozo.tca.ModelClass;

public class InstallMentClass {
    String install_amount;
    String date;

    public InstallMentClass(String install_amount, String date) {
        this.install_amount = install_amount;
        this.date = date;
    }

    public String getInstall_amount() {
        return install_amount;
    }

    public String getDate() {
        return date;
    }
}
