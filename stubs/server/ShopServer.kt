/*
 * Stand-in for the shop's REST server, which can't be had: a small in-process HTTP server on a free
 * 127.0.0.1 port. It keeps its state in memory, starting from the data file stubs/server/shop.json
 * (catalogue, prices, users with their customer and stables, coupons), and computes its answers from
 * that state. It serves the paths after the app's REST prefix "/INTERSHOP/rest/WFS/<channel>/-/".
 * Each area's routes live in a file of their own (UserRoutes.kt, ProductRoutes.kt, ...) and are
 * listed once in `areas` below. Tests start it with ShopServer().start() and point the app at it
 * with the default preference "api_host" = url; main() starts it alone.
 */
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

typealias Json = MutableMap<String, Any?>

/** One call as a route sees it: the path's groups, the query, the JSON body and the logged-in user. */
class Call(val path: List<String>, val query: Map<String, String>, val body: Json?, val user: Json?)

class Reply(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

/** A route answers [method] calls whose path after the REST prefix matches [path]. */
class Route(val method: String, path: String, val answer: ShopServer.(Call) -> Reply) {
    val regex = Regex(path)
}

class ShopServer(dataFile: File = File("stubs/server/shop.json")) {
    private val areas = listOf(::userRoutes, ::productRoutes, ::appRoutes, ::loginRoutes, ::productDetailRoutes, ::basketRoutes, ::searchRoutes, ::favoriteRoutes, ::orderRoutes)

    @Suppress("UNCHECKED_CAST")
    val data = json.fromJson(dataFile.readText()) as Json
    /** Logged-in users by their authentication token. */
    val sessions = mutableMapOf<String, Json>()
    private val routes = areas.flatMap { it() }
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    @Suppress("UNCHECKED_CAST")
    fun list(name: String) = data[name] as MutableList<Json>

    @Suppress("UNCHECKED_CAST")
    fun map(name: String) = data[name] as Json

    fun login(user: Json): String = UUID.randomUUID().toString().also { sessions[it] = user }

    fun start(): ShopServer {
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    @Synchronized
    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.replace(PREFIX, "")
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val text = exchange.requestBody.reader().readText()
        @Suppress("UNCHECKED_CAST")
        val body = if (text.isBlank()) null else json.fromJson(text) as Json
        val user = exchange.requestHeaders.getFirst(TOKEN)?.let { sessions[it] }
        val reply = routes.firstNotNullOfOrNull { route ->
            route.regex.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }
                ?.let { route.answer(this, Call(it.groupValues.drop(1), query, body, user)) }
        } ?: Reply(404)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.body?.let { json.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val TOKEN = "authentication-token"
        private val PREFIX = Regex("^/INTERSHOP/rest/WFS/[^/]*/-/")
        val json = Moshi.Builder().build().adapter(Any::class.java)!!
    }
}

/** Starts the shop's server stand-in alone and prints its address, the value for "api_host". */
fun main() {
    println("shop server stand-in at " + ShopServer().start().url)
}
