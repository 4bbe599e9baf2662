/*
 * Builds a paged movie-list query for the VOD bridge and parses the reply into movies with
 * MovieParser.parseMovies. Callers set optional filters through the setters before the task runs.
 * runWork then sends only the filters that are non-null, plus type, page size and page. Defaults
 * are page 1, 20 per page, and type "top_view" unless the public constructor's type replaces it.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class ListVODTask extends BaseMovieTask implements
		RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPreExecuteDelegate {
	/**
	 * Stays null until setCategoryId is called, which is how runWork knows to leave the category
	 * out of the query.
	 */
	Integer categoryId;
	private String name, director, actor;
	/**
	 * npp is the page size sent alongside page, so the defaults ask for page 1 with 20 per page.
	 */
	private Integer page = 1, npp = 20;
	private String type = "top_view";

	private ListVODTask(Context context) {
		super(context);
	}

	public ListVODTask(Context context, String type) {
		super(context);
		this.type = type;
	}

	@Override
	public final Object convertResult(JSONObject jsonObject) {
		return new MovieParser(jsonObject).parseMovies();
	}

	@Override
	protected void runWork() {
		super.runWork();
		client.addParam("resolution_width", 1280);
		// The same id goes under a different key depending on type: "search" sends category_id,
		// and any other type sends id; for example, type "top_view" with id 5 sends id=5.
		if (categoryId != null) {
			if ("search".equals(type)) {
				client.addParam("category_id", categoryId);
			} else {
				client.addParam("id", categoryId);
			}
		}

		// name, director and actor are each sent only when set, so an unset filter is absent from
		// the query.
		if (name != null) {
			client.addParam("name", name);
		}

		if (director != null) {
			client.addParam("director", director);
		}

		if (actor != null) {
			client.addParam("actor", actor);
		}

		client.addParam("action", "list_vod");
		client.addParam("type", type);
		client.addParam("npp", npp);
		client.addParam("page", page);

		client.execute("7001/stbvod_brigde/index");
	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
	}

	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject json) {

	}

	public String getActor() {
		return actor;
	}

	public String getDirector() {
		return director;
	}

	public String getName() {
		return name;
	}

	public Integer getNpp() {
		return npp;
	}

	public Integer getPage() {
		return page;
	}

	public String getType() {
		return type;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	/**
	 * Takes a primitive int, so once an id is set this setter cannot put it back to null.
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNpp(Integer npp) {
		this.npp = npp;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setType(String type) {
		this.type = type;
	}
}
