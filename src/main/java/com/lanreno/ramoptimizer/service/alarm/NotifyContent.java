/*
 * Serializable holder for a notification's title, description and result type. The defaults stay
 * in place when a setter isn't called, and each setter returns the same object so calls can be
 * chained.
 */
package com.lanreno.ramoptimizer.service.alarm;

import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import java.io.Serializable;

public class NotifyContent implements Serializable {
    private String title = "Test";
    private String description = "Sample Studio";
    private ResultType type = ResultType.BATTERY;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public ResultType getType() {
        return type;
    }

    public NotifyContent setDescription(String description) {
        this.description = description;
        return this;
    }

    public NotifyContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotifyContent setType(ResultType type) {
        this.type = type;
        return this;
    }
}
