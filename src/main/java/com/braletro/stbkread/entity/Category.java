package com.braletro.stbkread.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A shelf category; sort orders the strip, isDefault is 1 for built-in ones.
 */
@Entity
public class Category {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private Integer sort;
    private Integer isDefault;
    private Long createTime;
    private Long updateTime;

    @Generated
    public Category(Long id, String name, Integer sort, Integer isDefault,
            Long createTime, Long updateTime) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.isDefault = isDefault;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Generated
    public Category() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return this.sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
