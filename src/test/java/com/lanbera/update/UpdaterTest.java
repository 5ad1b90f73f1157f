/*
 * Runs Updater against a local HTTP server named in a file on the SD card, covering the server
 * version and error text, the three tries, and the SD version before and after saving.
 */
package com.lanbera.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Environment;

import com.lanbera.update.version.Version;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An update server on 127.0.0.1, named in xmy_update.txt before Config first loads (this class runs
 * in a JVM of its own), so that no test reaches the address that the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
	private static HttpServer server;
	/** How many of the next requests the server answers with 500. */
	private static int failures;

	@Before
	public void startServer() throws IOException {
		// Made once for the class; port 0 lets the system pick a free loopback port.
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/update", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					// Each pending failure is used up by one request, which gets a 500 with no
					// body, as a length of -1 means.
					if (failures > 0) {
						failures--;
						exchange.sendResponseHeaders(500, -1);
					} else {
						String path = exchange.getRequestURI().getPath();
						// Only the version file path gets the date and version lines; any other
						// path under /update gets the two maintenance lines.
						byte[] body = (path.endsWith("/version/version.txt") ? "20140102\n2.0.1\n"
								: "maintenance\nback soon\n").getBytes("UTF-8");
						exchange.sendResponseHeaders(200, body.length);
						OutputStream out = exchange.getResponseBody();
						out.write(body);
					}
					exchange.close();
				}
			});
			server.start();
		}
		// Reset so that a count left by an earlier test cannot fail this one.
		failures = 0;
		FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), "xmy_update.txt"));
		writer.write("http://127.0.0.1:" + server.getAddress().getPort() + "/update");
		writer.close();
	}

	@Test
	public void serverVersionAndErrorComeFromTheUpdateServer() throws Exception {
		Version version = Updater.getServerVersion();
		assertEquals("20140102", version.getDate());
		assertEquals("2.0.1", version.getVersion());
		assertEquals("maintenance", Updater.getServerError());
	}

	@Test
	public void serverVersionIsTriedThreeTimesThenThrows() throws Exception {
		failures = 2;
		// Two failures and then a success: the third try still gives the version.
		assertEquals("2.0.1", Updater.getServerVersion().getVersion());
		failures = 3;
		try {
			Updater.getServerVersion();
			fail("a server that always fails gives no version");
		} catch (IOException expected) {
			// All three failures were used up, so three requests were made before giving up.
			assertEquals(0, failures);
		}
	}

	@Test
	public void sdVersionIsBaseUntilTheInstalledVersionIsSaved() throws Exception {
		Version install = Updater.getInstallVersion();
		assertEquals("20130901", install.getDate());
		assertEquals("1.0.0", install.getVersion());
		// The very BASE instance comes back while the SD card has no saved version file.
		assertSame(Version.BASE, Updater.getSdAppVersion());
		Updater.saveGameVersion();
		assertEquals("20130901", Updater.getSdAppVersion().getDate());
		assertEquals("1.0.0", Updater.getSdAppVersion().getVersion());
	}
}
