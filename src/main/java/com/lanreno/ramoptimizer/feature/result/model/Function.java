/*
 * A mutable holder for five int values, a CiItem and a ResultType. An instance is filled either by
 * the seven-argument constructor or by chaining setters, and nothing validates what is stored.
 */
package com.lanreno.ramoptimizer.feature.result.model;

public class Function
{

    private int icon;
    private int title;
    private int content;
    private int actionName;
    private int actionStyle;
    private CiItem ciItem;
    private ResultType resultType;

    /**
     * Leaves every int at 0 and ciItem and resultType at null until setters run.
     */
    public Function()
    {
    }

    public int getActionName()
    {
        return this.actionName;
    }

    public int getActionStyle()
    {
        return this.actionStyle;
    }

    public CiItem getCiItem()
    {
        return this.ciItem;
    }

    public int getContent()
    {
        return this.content;
    }

    public int getIcon()
    {
        return this.icon;
    }

    public ResultType getResultType()
    {
        return this.resultType;
    }

    public int getTitle()
    {
        return this.title;
    }

    /**
     * Each setter assigns one field and returns this, so calls chain, as in new
     * Function().setIcon(a).setTitle(b).setResultType(t).
     */
    public Function setActionName(int actionName)
    {
        this.actionName = actionName;
        return this;
    }

    public Function setActionStyle(int actionStyle)
    {
        this.actionStyle = actionStyle;
        return this;
    }

    public Function setCiItem(CiItem ciitem)
    {
        this.ciItem = ciitem;
        return this;
    }

    public Function setContent(int content)
    {
        this.content = content;
        return this;
    }

    public Function setIcon(int icon)
    {
        this.icon = icon;
        return this;
    }

    public Function setResultType(ResultType resulttype)
    {
        this.resultType = resulttype;
        return this;
    }

    public Function setTitle(int title)
    {
        this.title = title;
        return this;
    }

    /**
     * Stores all seven values as given, with no null checks on ciItem or resulttype.
     */
    public Function(int icon, int title, int content, int actionName, int actionStyle, CiItem ciitem, ResultType resulttype)
    {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.actionName = actionName;
        this.actionStyle = actionStyle;
        ciItem = ciitem;
        resultType = resulttype;
    }
}
