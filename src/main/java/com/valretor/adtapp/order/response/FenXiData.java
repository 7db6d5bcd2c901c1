/*
 * Groups seven FenXiEntity values, one per named field, as a plain getter-and-setter bean. No
 * accessor links or checks the others, so any field can be null on its own. Unlike
 * CollectInfoEntity it does not implement Serializable, and neither does FenXiEntity.
 */
package com.valretor.adtapp.order.response;

public class FenXiData {

    /**
     * Field names are kept exactly as written; a mapper that matches keys by field or bean
     * property name needs incoming keys spelled the same way.
     */
    private FenXiEntity xuexijingli;
    private FenXiEntity xuexifengge;
    private FenXiEntity xueximoshi;
    private FenXiEntity xiangchumoshi;
    private FenXiEntity tingkenengli;
    private FenXiEntity yuedunengli;
    private FenXiEntity xuexiyiyuan;

    public FenXiEntity getXuexiyiyuan() {
        return xuexiyiyuan;
    }

    public void setXuexiyiyuan(FenXiEntity xuexiyiyuan) {
        this.xuexiyiyuan = xuexiyiyuan;
    }

    public FenXiEntity getYuedunengli() {
        return yuedunengli;
    }

    public void setYuedunengli(FenXiEntity yuedunengli) {
        this.yuedunengli = yuedunengli;
    }

    public FenXiEntity getTingkenengli() {
        return tingkenengli;
    }

    public void setTingkenengli(FenXiEntity tingkenengli) {
        this.tingkenengli = tingkenengli;
    }

    public FenXiEntity getXiangchumoshi() {
        return xiangchumoshi;
    }

    public void setXiangchumoshi(FenXiEntity xiangchumoshi) {
        this.xiangchumoshi = xiangchumoshi;
    }

    public FenXiEntity getXueximoshi() {
        return xueximoshi;
    }

    public void setXueximoshi(FenXiEntity xueximoshi) {
        this.xueximoshi = xueximoshi;
    }

    public FenXiEntity getXuexifengge() {
        return xuexifengge;
    }

    public void setXuexifengge(FenXiEntity xuexifengge) {
        this.xuexifengge = xuexifengge;
    }

    public FenXiEntity getXuexijingli() {
        return xuexijingli;
    }

    public void setXuexijingli(FenXiEntity xuexijingli) {
        this.xuexijingli = xuexijingli;
    }
}
