/*
 * Holds three lists, one each for banners, packages and comments, behind a getter and a setter per
 * list. No list is initialised, so each getter returns null until its setter has run.
 */
package com.valretor.adtapp.evaluation.entity;

import com.valretor.adtapp.evaluation.response.BannerEntity;
import com.valretor.adtapp.evaluation.response.ProductEntity;
import com.valretor.adtapp.order.response.CommonsEntity;

import java.util.List;

/**
 * The three home lists (banners, packages, comments) joined into one result.
 */
public class HomeZipEntity {
    /**
     * The setters store the list reference they are given without copying it, so later changes
     * made through the caller's list show up here too.
     */
    private List<BannerEntity> bannerEntities;
    private List<ProductEntity> productEntities;
    private List<CommonsEntity> commonsEntities;

    public List<BannerEntity> getBannerEntities() {
        return bannerEntities;
    }

    public void setBannerEntities(List<BannerEntity> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public List<ProductEntity> getProductEntities() {
        return productEntities;
    }

    public void setProductEntities(List<ProductEntity> productEntities) {
        this.productEntities = productEntities;
    }

    public List<CommonsEntity> getCommonsEntities() {
        return commonsEntities;
    }

    public void setCommonsEntities(List<CommonsEntity> commonsEntities) {
        this.commonsEntities = commonsEntities;
    }
}
