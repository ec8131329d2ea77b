/*
 * Plain name and status pair implementing IJsonable, with a no-argument constructor plus getters
 * and setters so it can be filled field by field.
 */
package com.elnotra.standardremote;

import com.ixtetro.IJsonable;

public class NameStatusItem
    implements IJsonable
{

    public NameStatusItem()
    {
    }

    public String getName()
    {
        return name;
    }

    public boolean getStatus()
    {
        return status;
    }

    public void setName(String s)
    {
        name = s;
    }

    public void setStatus(boolean flag)
    {
        status = flag;
    }

    private String name;
    private boolean status;
}
