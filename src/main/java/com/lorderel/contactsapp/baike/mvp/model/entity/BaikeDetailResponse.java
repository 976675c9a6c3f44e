/*
 * Gson model for the compound detail returned by BaikeService.getBaikeBasicInfo and getBaikeInfo.
 * The top level holds three blocks, baike_info, extra and compound, and each is read from the JSON
 * key named like its field. BaikeInfo groups the per-section data, and several of its section
 * types are also what the paged section services return, so a section's first view and its later
 * pages are read into the same classes. A block missing from the JSON stays null, so callers need
 * a null check for each block and each section.
 */
package com.lorderel.contactsapp.baike.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class BaikeDetailResponse {
    private BaikeInfo baike_info;
    private BaikeDetailExtraInfo extra;
    private BaikeCompound compound;

    /**
     * Prints baike_info and extra through their own toString; compound is not included.
     */
    @Override
    public String toString() {
        return "BaikeDetailResponse{" +
                "baike_info=" + baike_info +
                ", extra=" + extra +
                '}';
    }

    public BaikeInfo getBaike_info() {
        return baike_info;
    }

    public void setBaike_info(BaikeInfo baike_info) {
        this.baike_info = baike_info;
    }

    public void setExtra(BaikeDetailExtraInfo extra) {
        this.extra = extra;
    }

    public BaikeDetailExtraInfo getExtra() {
        return extra;
    }

    public BaikeCompound getCompound() {
        return compound;
    }

    public void setCompound(BaikeCompound compound) {
        this.compound = compound;
    }

    /**
     * This is a non-static inner class, so building one in code needs an enclosing response, as in
     * response.new BaikeInfo(). Each field matches the JSON key of the same name.
     */
    public class BaikeInfo {
        private BaikeDescription description;
        private BaikeProp properties;
        private BaikeSafe safe;
        private BaikeAnalysis analysis;
        private BaikeSpectrum spectrum;
        private BaikeMsds msds;
        private BaikeSynth synthesis;
        /**
         * import is a Java keyword and cannot be a field name, so the JSON key import is mapped
         * onto imports here.
         */
        @SerializedName("import")
        private BaikeImport imports;
        private BaikePreCursor precursor;
        private BaikeDownStream downstream;
        private BaikeUse use;
        private BaikeToxicity toxicity;


        public BaikeDescription getDescription() {
            return description;
        }

        public void setDescription(BaikeDescription description) {
            this.description = description;
        }

        public BaikeProp getProperties() {
            return properties;
        }

        public void setProperties(BaikeProp properties) {
            this.properties = properties;
        }

        public BaikeSafe getSafe() {
            return safe;
        }

        public void setSafe(BaikeSafe safe) {
            this.safe = safe;
        }

        public BaikeAnalysis getAnalysis() {
            return analysis;
        }

        public void setAnalysis(BaikeAnalysis analysis) {
            this.analysis = analysis;
        }

        public BaikeSpectrum getSpectrum() {
            return spectrum;
        }

        public void setSpectrum(BaikeSpectrum spectrum) {
            this.spectrum = spectrum;
        }

        public BaikeMsds getMsds() {
            return msds;
        }

        public void setMsds(BaikeMsds msds) {
            this.msds = msds;
        }

        public BaikeSynth getSynthesis() {
            return synthesis;
        }

        public void setSynthesis(BaikeSynth synthesis) {
            this.synthesis = synthesis;
        }

        public BaikeImport getImports() {
            return imports;
        }

        public void setImports(BaikeImport imports) {
            this.imports = imports;
        }

        public BaikePreCursor getPrecursor() {
            return precursor;
        }

        public void setPrecursor(BaikePreCursor precursor) {
            this.precursor = precursor;
        }

        public BaikeDownStream getDownstream() {
            return downstream;
        }

        public void setDownstream(BaikeDownStream downstream) {
            this.downstream = downstream;
        }

        public BaikeUse getUse() {
            return use;
        }

        public void setUse(BaikeUse use) {
            this.use = use;
        }

        public BaikeToxicity getToxicity() {
            return toxicity;
        }

        public void setToxicity(BaikeToxicity toxicity) {
            this.toxicity = toxicity;
        }
    }
}
