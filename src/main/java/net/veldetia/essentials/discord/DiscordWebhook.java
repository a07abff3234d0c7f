/*
 * The caller builds a webhook from its URL, sets a username, content and embeds, then calls
 * execute. execute serialises those fields with Gson and sends one POST. Nothing is cleared
 * afterwards, so calling execute again sends the same message. Network and HTTP failures reach the
 * caller as IOException.
 */
package net.veldetia.essentials.discord;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Posts one message to a Discord webhook URL as JSON; only the fields that were set are sent.
 */
public class DiscordWebhook {

    private final String url;
    private String username;
    private String content;
    /**
     * Embeds build up in the order added; each becomes one object in the "embeds" array.
     */
    private final List<EmbedObject> embeds = new ArrayList<>();

    public DiscordWebhook(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void addEmbed(EmbedObject embed) {
        embeds.add(embed);
    }

    public void execute() throws IOException {
        JsonObject json = new JsonObject();
        // Unset fields are left out rather than sent as null, e.g. with only content set to hi the
        // body is {"content":"hi"}.
        if (username != null) json.addProperty("username", username);
        if (content != null) json.addProperty("content", content);
        if (!embeds.isEmpty()) {
            JsonArray array = new JsonArray();
            for (EmbedObject embed : embeds) {
                JsonObject object = new JsonObject();
                // Only the description is serialised. An embed without one is still sent, as an
                // empty object.
                if (embed.description != null) object.addProperty("description", embed.description);
                array.add(object);
            }
            json.add("embeds", array);
        }
        // A malformed URL throws MalformedURLException, which is an IOException, before any
        // connection is opened.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        // Discord refuses the default Java user agent.
        connection.setRequestProperty("User-Agent", "Essentials");
        connection.setDoOutput(true);
        // setDoOutput above must come first, or getOutputStream refuses a request body.
        // try-with-resources closes the stream even if the write fails.
        try (OutputStream stream = connection.getOutputStream()) {
            stream.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the answer completes the request; an error status throws here.
        connection.getInputStream().close();
        // Runs only if the response was read without an exception; an error status skips it.
        connection.disconnect();
    }

    /**
     * setDescription returns this, so an embed can be built in one chained expression.
     */
    public static class EmbedObject {
        private String description;

        public EmbedObject setDescription(String description) {
            this.description = description;
            return this;
        }
    }
}
