// Stand-in of the plug-in hosting site: lists and serves the files in DIR/<project id>/ on loopback.
package servermods;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpServer;

public class UpdateSite {
	public static HttpServer start(int port, File dir) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
		http.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
			byte[] body = null;
			if (path.equals("/servermods/files")) {
				String id = query.replace("projectIds=", "");
				File[] files = new File(dir, id).listFiles();
				JSONArray list = new JSONArray();
				if (files != null) {
					Arrays.sort(files);
					for (File file : files) {
						// Each entry carries only name and downloadUrl; the servermods API sends
						// more fields, such as the file's release type.
						JSONObject entry = new JSONObject();
						entry.put("name", file.getName());
						entry.put("downloadUrl", base + id + "/" + file.getName());
						list.add(entry);
					}
				}
				body = list.toJSONString().getBytes("UTF-8");
			} else if (path.startsWith("/files/")) {
				File file = new File(dir, path.substring(7));
				if (file.isFile()) body = Files.readAllBytes(file.toPath());
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving " + args[1] + " on port " + args[0]);
	}
}
