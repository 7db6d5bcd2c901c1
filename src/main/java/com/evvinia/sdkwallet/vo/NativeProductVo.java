/*
 * Holds one entry of a product list and turns a RequestParams record into typed fields. The
 * parsing constructors read string, double and flag keys, then walk the FWLB array and wrap each
 * element in an inner Content object, so a parsed entry carries its own list of service tiles.
 * Other constructors build entries that carry only a view type, or a view type plus a list of
 * HuiLIfeInfoVo items, with none of the parsed fields. getMSZTMC and getMSZTBG map a status code
 * of 1 to 3 to a display label and a drawable.
 */
package com.evvinia.sdkwallet.vo;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.data.json.ResponseArray;
import com.evvinia.sdkwallet.data.json.RequestParams;
import com.evvinia.sdkwallet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeProductVo {


    public final static String ns = "ns";
    public final static String na = "na";
    public final static String np = "np";
    public final static String nsg = "nsg";
    public final static String nsp = "nsp";
    public final static String nsr = "nsr";
    /**
     * View type codes kept in vType; HJP is the one the parsing constructors pass in.
     */
    public static final int HSH = 1;
    public static final int YGFL = 2;
    public static final int HJP = 3;

    private String seq;

    /**
     * Stays 0 when built from empty params, because the private constructor returns before
     * assigning it.
     */
    private int vType = 0;// view type
    private String type;
    private String title;
    private String TCYS;
    private String FBLV;
    private String DJSTP;
    private String KSSJ;
    private String JSSJ;
    private double KGBL;
    private double HDBL;
    private double GZGD;
    private double JZBFB;
    /**
     * True only when the raw value is exactly "1"; a missing key, null or any other text gives
     * false.
     */
    private boolean SFJR;
    private String GSMC;
    private String BJRDZ;
    /**
     * Set only by the two-argument public constructor or setMSZT; the parse path never reads it
     * from params.
     */
    private int MSZT;

    /**
     * Null until a parse runs; after parsing non-empty params it is never null, only possibly
     * empty.
     */
    private ArrayList<Content> content;
    /**
     * Filled only by the list constructor or setHui; parsed entries leave it null.
     */
    private ArrayList<HuiLIfeInfoVo> hui;

    public NativeProductVo(RequestParams params) {
        this(HJP, params);
    }

    /**
     * MSZT is assigned after delegation, so it is set even when params is empty and nothing else
     * was parsed.
     */
    public NativeProductVo(RequestParams params, int mszt) {
        this(HJP, params);
        MSZT = mszt;
    }

    /**
     * Private, so every parse goes through a public constructor that passes HJP as the view type.
     */
    private NativeProductVo(int t, RequestParams params) {
        // An empty record leaves every field at its default: vType 0, strings null, doubles 0.0
        // and content null.
        if (StringUtils.isEmpty(params))
            return;
        vType = t;
        // Content reads the same XHAO key as a long, but here it is kept as a string.
        seq = params.getString("XHAO");
        type = params.getString("TPDX");
        title = params.getString("BTI");
        TCYS = params.getString("TCYS");
        FBLV = params.getString("FBLV");
        DJSTP = params.getString("DJSTP");
        KSSJ = params.getString("KSSJ");
        JSSJ = params.getString("JSSJ");
        KGBL = params.getDouble("KGBL");
        HDBL = params.getDouble("HDBL");
        GZGD = params.getDouble("GZGD");
        JZBFB = params.getDouble("JZBFB");
        SFJR = "1".equals(params.getString("SFJR"));
        BJRDZ = params.getString("BJRDZ");
        // 解析 FWLB 中的服务列表
        ResponseArray con = params.getArray("FWLB");
        // Created before the check below, so a missing or empty FWLB still yields an empty list
        // rather than null.
        content = new ArrayList<Content>();


        if (!StringUtils.isEmpty(con) && con.length() > 0) {
            // Each array element becomes one Content in array order; a three-element FWLB gives
            // content indices 0 to 2 matching the source positions.
            for (int i = 0; i < con.length(); i++) {
                content.add(new Content(con.getObject(i)));
            }
        }
    }

    public NativeProductVo(int t, ArrayList<HuiLIfeInfoVo> tHui) {
        vType = t;
        // In a fresh object hui is still null, so only the assignment takes effect; the caller's
        // list is kept by reference, not copied.
        if (hui != null && !hui.isEmpty())
            hui.clear();
        hui = tHui;
    }

    public NativeProductVo(int t) {
        vType = t;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String tSeq) {
        seq = tSeq;
    }

    public int getvType() {
        return vType;
    }

    public void setvType(int vType) {
        this.vType = vType;
    }

    public String getType() {
        return type;
    }

    public String getTCYS() {
        return TCYS;
    }

    public void setTCYS(String TCYS) {
        this.TCYS = TCYS;
    }

    public String getFBLV() {
        return FBLV;
    }

    public void setFBLV(String FBLV) {
        this.FBLV = FBLV;
    }

    public String getDJSTP() {
        return DJSTP;
    }

    public void setDJSTP(String DJSTP) {
        this.DJSTP = DJSTP;
    }

    public String getKSSJ() {
        return KSSJ;
    }

    public void setKSSJ(String KSSJ) {
        this.KSSJ = KSSJ;
    }

    public String getJSSJ() {
        return JSSJ;
    }

    public void setJSSJ(String JSSJ) {
        this.JSSJ = JSSJ;
    }

    public double getKGBL() {
        return KGBL;
    }

    public void setKGBL(double KGBL) {
        this.KGBL = KGBL;
    }

    public double getHDBL() {
        return HDBL;
    }

    public void setHDBL(double HDBL) {
        this.HDBL = HDBL;
    }

    public double getGZGD() {
        return GZGD;
    }

    public void setGZGD(double GZGD) {
        this.GZGD = GZGD;
    }

    public boolean isSFJR() {
        return SFJR;
    }

    public void setSFJR(boolean SFJR) {
        this.SFJR = SFJR;
    }

    public String getGSMC() {
        return GSMC;
    }

    public void setGSMC(String GSMC) {
        this.GSMC = GSMC;
    }

    public double getJZBFB() {
        return JZBFB;
    }

    public void setJZBFB(double JZBFB) {
        this.JZBFB = JZBFB;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so callers that add or remove items change this entry's content.
     */
    public List<Content> getContent() {
        return content;
    }

    /**
     * Accepts null, in which case getContent returns null.
     */
    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public String getBJRDZ() {
        return BJRDZ;
    }

    public void setBJRDZ(String BJRDZ) {
        this.BJRDZ = BJRDZ;
    }

    public int getMSZT() {
        return MSZT;
    }

    public void setMSZT(int MSZT) {
        this.MSZT = MSZT;
    }

    /**
     * Uses the argument, not the MSZT field, so callers pass getMSZT() themselves; codes 1, 2 and
     * 3 give their label and any other code gives an empty string.
     */
    public String getMSZTMC(int mszt) {
        String msztmc = "";
        switch (mszt) {
            case 1:
                msztmc = "即将开始";
                break;
            case 2:
                msztmc = "去抢购";
                break;
            case 3:
                msztmc = "已抢完";
                break;
        }
        return msztmc;
    }

    /**
     * Pairs with getMSZTMC: the same code picks the blue, red or gray status drawable, and any
     * other code returns 0, which Android treats as no resource.
     */
    public int getMSZTBG(int mszt) {
        int bgres = 0;
        switch (mszt) {
            case 1:
                bgres = R.drawable.ms_status_blue;
                break;
            case 2:
                bgres = R.drawable.ms_status_red;
                break;
            case 3:
                bgres = R.drawable.ms_status_gray;
                break;
        }
        return bgres;
    }

    /**
     * Empties the previous list in place before swapping, so anyone else holding that list sees it
     * cleared; passing the list already stored clears it and then keeps the now-empty list.
     */
    public void setHui(ArrayList<HuiLIfeInfoVo> tHui) {
        if (hui != null && !hui.isEmpty())
            hui.clear();
        hui = tHui;
    }

    public ArrayList<HuiLIfeInfoVo> getHui() {
        return hui;
    }

    /**
     * Inner, not static: each Content holds a reference to the NativeProductVo that created it,
     * and code outside needs an outer instance to build one. Each is filled from one FWLB element.
     */
    public class Content {
        private long seq;
        private String name;
        private String android_logo;
        private String service_name;
        private String service_type;
        private String org_no;
        private String ZGNBH;
        private String url;
        private String TZLX;
        private String model_type;
        private boolean has_deep_link;
        private String deep_link;
        private String extMap;
        private boolean KFTZ;
        private String BQSX;
        private String TSWA;
        private boolean SFXZ; // 除 "0" 以外均为 true

        /**
         * Declared per instance, not static, so each code is reached through a Content object.
         */
        public final String HSH_SERVER = "1";
        public final String HJP_SERVER = "2";
        public final String HJP_SECOND = "3";
        public final String MSY_SERVER = "5";

        public Content(RequestParams params) {

            // An empty element leaves seq 0, flags false and strings null; SFXZ then stays false,
            // unlike a parsed element with no SFXZ key, which gets true.
            if (StringUtils.isEmpty(params))
                return;
            seq = params.getLong("XHAO");
            name = params.getString("BKMC");
            android_logo = params.getString("TPDZ");
            service_name = params.getString("FWMC");
            service_type = params.getString("FWLX");
            org_no = params.getString("JGDM");
            ZGNBH = params.getString("ZGNBH");
            url = params.getString("TZDZ");
            TZLX = params.getString("TZLX");
            model_type = params.getString("MBLX");
            // has_deep_link and KFTZ are true only for exactly "1".
            has_deep_link = "1".equals(params.getString("SFSLJ"));
            deep_link = params.getString("SLJ");
            extMap = params.getString("KZCS");
            KFTZ = "1".equals(params.getString("KFTZ"));
            BQSX = params.getString("BQSX");
            TSWA = params.getString("TSWA");
            // A missing key also counts as true here, since "0".equals(null) is false.
            SFXZ = !"0".equals(params.getString("SFXZ"));
        }

        public long getSeq() {
            return seq;
        }

        public void setSeq(long seq) {
            this.seq = seq;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAndroid_logo() {
            return android_logo;
        }

        public void setAndroid_logo(String android_logo) {
            this.android_logo = android_logo;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getOrg_no() {
            return org_no;
        }

        public void setOrg_no(String org_no) {
            this.org_no = org_no;
        }

        public String getZGNBH() {
            return ZGNBH;
        }

        public void setZGNBH(String ZGNBH) {
            this.ZGNBH = ZGNBH;
        }

        public String getModel_type() {
            return model_type;
        }

        public void setModel_type(String model_type) {
            this.model_type = model_type;
        }

        public boolean isHas_deep_link() {
            return has_deep_link;
        }

        public void setHas_deep_link(boolean has_deep_link) {
            this.has_deep_link = has_deep_link;
        }

        public String getDeep_link() {
            return deep_link;
        }

        public void setDeep_link(String deep_link) {
            this.deep_link = deep_link;
        }

        public String getExtMap() {
            return extMap;
        }

        public void setExtMap(String extMap) {
            this.extMap = extMap;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTZLX() {
            return TZLX;
        }

        public void setTZLX(String TZLX) {
            this.TZLX = TZLX;
        }

        public boolean isKFTZ() {
            return KFTZ;
        }

        public void setKFTZ(boolean KFTZ) {
            this.KFTZ = KFTZ;
        }

        public String getBQSX() {
            return BQSX;
        }

        public void setBQSX(String BQSX) {
            this.BQSX = BQSX;
        }

        public String getTSWA() {
            return TSWA;
        }

        public void setTSWA(String TSWA) {
            this.TSWA = TSWA;
        }

        public boolean isSFXZ() {
            return SFXZ;
        }

        public void setSFXZ(boolean SFXZ) {
            this.SFXZ = SFXZ;
        }

    }


}
