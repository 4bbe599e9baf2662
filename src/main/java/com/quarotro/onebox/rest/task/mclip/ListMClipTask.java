/*
 * Builds paged clip list requests: a type string picks the list, optional category, name, director
 * and actor filters are added only when set, and page and npp default to 1 and 20. Subclasses fix
 * the type in their constructor and may set categoryId directly; setters take effect only if
 * called before runWork reads the fields. The two delegate callbacks are empty.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientTask;

import org.json.JSONObject;

public class ListMClipTask extends BaseMClipTask
        implements RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPreExecuteDelegate
{
    /**
     * Defaults to type "top_view", page 1 and 20 per page.
     */
    private ListMClipTask(Context context)
    {
        super(context);
        page = Integer.valueOf(1);
        npp = Integer.valueOf(20);
        type = "top_view";
    }

    public ListMClipTask(Context context, String type)
    {
        super(context);
        page = Integer.valueOf(1);
        npp = Integer.valueOf(20);
        this.type = type;
    }

    @Override
    protected void runWork()
    {
        super.runWork();
        // categoryId stays null unless setCategoryId or a subclass sets it, so unfiltered lists
        // send neither key. For type "search" with id 5 the request gets category_id=5; for any
        // other type, such as "recommend", it gets id=5.
        if (categoryId != null)
        {
            if ("search".equals(type))
                client.addIntParam("category_id", categoryId.intValue());
            else
                client.addIntParam("id", categoryId.intValue());
        }
        if (name != null)
            client.addParam("name", name);
        if (director != null)
            client.addParam("director", director);
        if (actor != null)
            client.addParam("actor", actor);
        client.addParam("action", "list_vod");
        client.addParam("type", type);
        // npp and page are unboxed here, so passing null to setNpp or setPage makes runWork throw.
        client.addIntParam("npp", npp.intValue());
        client.addIntParam("page", page.intValue());
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    public String getActor()
    {
        return actor;
    }

    public String getDirector()
    {
        return director;
    }

    public String getName()
    {
        return name;
    }

    public Integer getNpp()
    {
        return npp;
    }

    public Integer getPage()
    {
        return page;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public final void onPostExecute2(RestClientTask restclienttask, JSONObject jsonobject)
    {
    }

    @Override
    public final void onPreExecute2(RestClientTask restclienttask)
    {
    }

    public void setActor(String actor)
    {
        this.actor = actor;
    }

    public void setCategoryId(int categoryId)
    {
        this.categoryId = Integer.valueOf(categoryId);
    }

    public void setDirector(String director)
    {
        this.director = director;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNpp(Integer npp)
    {
        this.npp = npp;
    }

    public void setPage(Integer page)
    {
        this.page = page;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Package-private so subclasses in this package, such as GetMClipByCategoryTask, can set it
     * without the setter.
     */
    Integer categoryId;
    private String actor;
    private String director;
    private String name;
    private Integer npp;
    private Integer page;
    private String type;
}
