/*
 * Holds a test name, a subject name and a question count as three mutable Strings, each with a
 * getter and a setter that perform no checks.
 */
package com.bravozo.tca.ModelClass;

public class TestSubjectSelectionModel {
    String testName,testSubjectName,qnsCount;

    public TestSubjectSelectionModel(String testName, String testSubjectName, String qnsCount) {
        this.testName = testName;
        this.testSubjectName = testSubjectName;
        this.qnsCount = qnsCount;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestSubjectName() {
        return testSubjectName;
    }

    public void setTestSubjectName(String testSubjectName) {
        this.testSubjectName = testSubjectName;
    }

    /**
     * The count is text, so callers must parse it before doing arithmetic with it.
     */
    public String getQnsCount() {
        return qnsCount;
    }

    public void setQnsCount(String qnsCount) {
        this.qnsCount = qnsCount;
    }
}
