/*
 * Turns org.json objects from the service into typed response beans. Each public parse method
 * copies the JSONObject into a Jackson tree with toObjectNode, which recurses through toArrayNode
 * for nested arrays. A fresh ObjectMapper then binds that tree to the target class and ignores
 * unknown keys. A binding error is printed and returns null, while an unsupported value type
 * during tree conversion throws a RuntimeException. fetchBody performs a GET through the shared
 * CustomHttpClient and passes any failure through rethrow unchanged.
 */
package com.quarotro.karaoke.api;

import com.quarotro.onebox.untils.CustomHttpClient;

import java.net.URI;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {

	public static SongListResponse parseSongList(JSONObject json) {
		
		final JsonNode node = toObjectNode(json);
		final ObjectMapper mapper = new ObjectMapper();
		
		// Without this, any key the bean does not map would make readValue throw, and the method
		// would return null.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		SongListResponse response = null;
		
		try {
			// The anonymous TypeReference subclass names the target type; on any exception the
			// trace is printed and response stays null, so callers must check for null.
			response = mapper.readValue(node, new TypeReference<SongListResponse>() {});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

	/**
	 * Performs a GET request and returns the response body, or null when there is no entity.
	 */
	private static String fetchBody(String url) {
		try {
			HttpGet request = new HttpGet();
			request.setURI(new URI(url));
			HttpEntity entity = CustomHttpClient.getHttpClient().execute(request).getEntity();
			// A reply with no entity yields null rather than an empty string.
			return entity != null ? EntityUtils.toString(entity) : null;
		} catch (Throwable t) {
			// rethrow throws t itself; its declared return type only lets this line read as a
			// throw, so the method needs no return after it.
			throw rethrow(t);
		}
	}
	
	private static JsonNode toArrayNode(JSONArray array) {
		ArrayNode arrayNode = JsonNodeFactory.instance.arrayNode();
		for (int i = 0; i < array.length(); i++) {
			Object value;
			try {
				// A JSONException here is wrapped unchecked; JSONObject.NULL comes back as a value
				// and is caught by the isNull test below.
				value = array.get(i);
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			// JSONObject.NULL matches none of the instanceof tests, so it must be handled first or
			// it would reach the exception branch.
			if (array.isNull(i)) {
				arrayNode.addNull();
			} else if (value instanceof String) {
				arrayNode.add((String) value);
			} else if (value instanceof Integer) {
				arrayNode.add(((Integer) value).intValue());
			} else if (value instanceof Long) {
				arrayNode.add(((Long) value).longValue());
			} else if (value instanceof Double) {
				arrayNode.add(((Double) value).doubleValue());
			} else if (value instanceof Boolean) {
				arrayNode.add(((Boolean) value).booleanValue());
			} else if (value instanceof JSONObject) {
				arrayNode.add(toObjectNode((JSONObject) value));
			} else {
				// Any type not handled above stops the whole conversion with an exception naming
				// its class.
				if (!(value instanceof JSONArray)) {
					throw new RuntimeException("not prepared for converting instance of class "
							+ String.valueOf(value.getClass()));
				}
				arrayNode.add(toArrayNode((JSONArray) value));
			}
		}
		return arrayNode;
	}

	/**
	 * Binds a video list reply the same way as parseSongList, including null on a binding failure.
	 */
	public static VideoListResponse parseVideoList(JSONObject json) {
		final JsonNode node = toObjectNode(json);
		final ObjectMapper mapper = new ObjectMapper();

		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		VideoListResponse response = null;
		
		try {
			response = mapper.readValue(node, new TypeReference<VideoListResponse>() {});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	/**
	 * Binds a stream reply; a binding failure is printed and null returned.
	 */
	public static StreamResponse parseStreamResponse(JSONObject json) {
		final JsonNode node = toObjectNode(json);
		final ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		StreamResponse response = null;
		
		try {
			response = mapper.readValue(node, new TypeReference<StreamResponse>() {});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

	/**
	 * Binds a media reply; a binding failure is printed and null returned.
	 */
	public static MediaResponse parseMediaResponse(JSONObject json) {
		final JsonNode node = toObjectNode(json);
		final ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		MediaResponse response = null;
		
		try {
			response = mapper.readValue(node, new TypeReference<MediaResponse>() {});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	/**
	 * Converts an org.json object into a Jackson tree node.
	 */
	private static JsonNode toObjectNode(JSONObject json) {
		ObjectNode objectNode = JsonNodeFactory.instance.objectNode();
		// Each key becomes one field of the node, and numbers keep their boxed type: an Integer 3
		// becomes an int node, a Double 3.5 a double node.
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value;
			try {
				value = json.get(key);
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			// The null check comes before the type tests because JSONObject.NULL matches none of
			// them.
			if (json.isNull(key)) {
				objectNode.putNull(key);
				continue;
			}
			if (value instanceof String) {
				objectNode.put(key, (String) value);
				continue;
			}
			if (value instanceof Integer) {
				objectNode.put(key, ((Integer) value).intValue());
				continue;
			}
			if (value instanceof Long) {
				objectNode.put(key, ((Long) value).longValue());
				continue;
			}
			if (value instanceof Double) {
				objectNode.put(key, ((Double) value).doubleValue());
				continue;
			}
			if (value instanceof Boolean) {
				objectNode.put(key, ((Boolean) value).booleanValue());
				continue;
			}
			if (value instanceof JSONObject) {
				objectNode.put(key, toObjectNode((JSONObject) value));
				continue;
			}
			// Nested arrays are the last accepted case; anything else fails with its class name.
			if (!(value instanceof JSONArray)) {
				throw new RuntimeException("not prepared for converting instance of class "
						+ String.valueOf(value.getClass()));
			}
			objectNode.put(key, toArrayNode((JSONArray) value));
		}
		return objectNode;
	}

	/**
	 * Rethrows any throwable without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so a checked exception such as
		// IOException passes through callers that do not declare it.
		throw (T) thrown;
	}
}
