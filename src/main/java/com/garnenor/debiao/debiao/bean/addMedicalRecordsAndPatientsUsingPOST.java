/*
 * Maps the reply of a combined record-and-patient creation into a code and a body carrying one new
 * record id.
 */
package com.garnenor.debiao.debiao.bean;

/**
 * Reply of addMedicalRecordsAndPatients: the id of the visit record it created.
 */
public class addMedicalRecordsAndPatientsUsingPOST {
    private String resCode;
    /**
     * Null when the reply has no body, so check getResBody before reading the id.
     */
    private ResBodyBean resBody;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public ResBodyBean getResBody() {
        return resBody;
    }

    public void setResBody(ResBodyBean resBody) {
        this.resBody = resBody;
    }

    public static class ResBodyBean {
        /**
         * Reads 0 if the field was never set.
         */
        private int medicalRecordsId;

        public int getMedicalRecordsId() {
            return medicalRecordsId;
        }

        public void setMedicalRecordsId(int medicalRecordsId) {
            this.medicalRecordsId = medicalRecordsId;
        }
    }
}
