package com.braletro.stbkread.handle;

import android.app.Activity;

import com.braletro.stbkread.callback.PopuInputCallBack;

/**
 * 弹窗处理基类
 */
public abstract class BasePopuHandle {
    
    /**
     * 弹窗处理方式
     */
    protected Integer type;

    /**
     * 构造方法
     * @param type 弹窗处理方式
     */
    public BasePopuHandle(Integer type) {
        // The value is stored as given, including null; subclasses read it in execute.
        this.type = type;
    }
    
    /**
     * 执行弹窗处理逻辑
     * @param call 回调接口
     * @param ac 上下文Activity
     */
    public abstract void execute(PopuInputCallBack call, Activity ac);
}
