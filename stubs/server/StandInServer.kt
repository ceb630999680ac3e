// Stand-in for the app's server (not part of this code): answers the api.* requests on 127.0.0.1
// from stubs/server/data.json and from what it is sent. An unknown device id, or one whose account
// was logged out, signs in as a new user; a scene's ad slot (its unit, platform and remaining
// count) comes from data.json's adSlots.
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInServer private constructor(port: Int, dataFile: File) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** Device id to its sign-in answer; token to its user info. */
    private val devices = HashMap<String, JsonObject>()
    private val users = HashMap<String, JsonObject>()
    private var nextId = 10000L
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        data.getAsJsonObject("devices").entrySet().forEach { devices[it.key] = it.value.asJsonObject }
        data.getAsJsonObject("users").entrySet().forEach { users[it.key] = it.value.asJsonObject }
        http.createContext("/api/translation") { answer(it, data.get("translation")) }
        http.createContext("/api/help/info") { answer(it, data.get("help")) }
        http.createContext("/api/device/login") {
            answer(it, signIn(field(it.requestBody.readBytes().toString(Charsets.UTF_8), "device_id")))
        }
        http.createContext("/api/ad/info") { exchange ->
            val slot = data.getAsJsonObject("adSlots").get(field(exchange.requestURI.rawQuery, "scene"))
            answer(exchange, slot, if (slot == null) "4001" else "200", "No ad slot for this scene")
        }
        http.createContext("/api/user/info") { exchange ->
            val user = synchronized(this) { users[exchange.requestHeaders.getFirst("token")] }
            answer(exchange, user, if (user == null) "4004" else "200", "Please sign in again")
        }
        http.start()
    }

    @Synchronized
    private fun signIn(deviceId: String?): JsonObject {
        devices[deviceId.orEmpty()]?.let {
            // A logout time means the device has lost that account: its next sign-in is a new user's.
            if (it.has("BiuLogoutAt")) devices.remove(deviceId.orEmpty())
            return it
        }
        val id = nextId++
        val token = "token-$id"
        users[token] = JsonObject().apply {
            addProperty("Biuid", id)
            addProperty("Biunickname", "Player$id")
            addProperty("Biucountry", 0)
        }
        val login = JsonObject().apply {
            addProperty("Biutoken", token)
            addProperty("Biulogin_type", 1)
            addProperty("Biuid", id)
        }
        // Only the first sign-in of a device is a new user's.
        devices[deviceId.orEmpty()] = login.deepCopy()
        return login.apply {
            addProperty("Biuis_new", 1)
            addProperty("Biunew_user", 1)
        }
    }

    /** A field of a form body or a query. */
    private fun field(text: String?, name: String): String? =
        text.orEmpty().split("&")
            .map { it.split("=", limit = 2) }
            .firstOrNull { it[0] == name }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    private fun answer(exchange: HttpExchange, data: JsonElement?, code: String = "200", msg: String = "") {
        val body = JsonObject().apply {
            addProperty("Biucode", code)
            addProperty("Biumsg", if (code == "200") "" else msg)
            add("Biudata", if (code == "200") data else null)
        }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() {
        http.stop(0)
    }

    companion object {
        fun start(port: Int): StandInServer = StandInServer(port, File("stubs/server/data.json"))
    }
}
