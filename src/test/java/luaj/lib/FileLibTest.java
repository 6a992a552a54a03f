/*
 * Robolectric tests for the Lua file library. Before each test a fresh environment is built and
 * the library is loaded into it, and the helpers call functions by name with Java values turned
 * into Lua values. The tests cover registration, file queries, path splitting, zip and unzip with
 * and without a password, download from a local HTTP server, and command execution. Assertions
 * compare the first result's text, so codes and messages are pinned exactly.
 */
package luaj.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.ap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileLibTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LuaTable env;
	private LuaValue file;

	@Before
	public void load() {
		env = new LuaTable();
		LuaTable pkg = new LuaTable();
		pkg.a("loaded", new LuaTable());
		env.a("package", pkg);
		// Clears the shared string metatable before loading, so the registration test sees the
		// value this load set, not one left by an earlier test.
		LuaString.a = null;
		new FileLib().a(LuaValue.m("file"), env);
		file = env.j("file");
	}

	/**
	 * Booleans become Lua booleans and Integers become numbers. Anything else becomes its toString
	 * as a string, so a File passes as its path.
	 */
	private ap call(String name, Object... args) {
		LuaValue[] values = new LuaValue[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			values[i] = a instanceof Boolean ? LuaValue.b((Boolean) a)
					: a instanceof Integer ? LuaValue.d((Integer) a) : LuaValue.m(a.toString());
		}
		return ((VarArgFunction) file.j(name)).a_(LuaValue.c(values));
	}

	private String text(String name, Object... args) {
		// Uses only the first result. nil reads "nil", and whole numbers read without ".0".
		return call(name, args).arg(1).toString();
	}

	private File write(String name, String content) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// UTF-8 fixes the byte counts: "hello" is 5 bytes and "abc" is 3.
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void loadingRegistersAllTwelveFunctions() {
		// Loading registers the library in package.loaded and as __index of the string metatable,
		// so Lua strings can index into it too.
		assertSame(file, env.j("package").j("loaded").j("file"));
		assertSame(file, LuaString.a.j("__index"));
		for (String name : new String[] { "size", "lastTime", "readFile", "execFile", "downloadFile", "getAppPath",
				"exists", "mkdir", "list", "check", "path", "zip" }) {
			assertTrue(name, file.j(name) instanceof VarArgFunction);
		}
	}

	@Test
	public void fileQueries() throws Exception {
		File dir = tmp.newFolder("d");
		File a = write("d/a.txt", "hello");
		write("d/b.txt", "abc");
		String missing = new File(dir, "none").getPath();

		assertEquals("true", text("exists", a));
		assertEquals("false", text("exists", missing));
		// check reports 0 for a missing path, 1 for a file and 2 for a directory.
		assertEquals("0", text("check", missing));
		assertEquals("1", text("check", a));
		assertEquals("2", text("check", dir));

		File sub = new File(dir, "x/y");
		// x does not exist yet, so mkdir must create parents. A second call on an existing
		// directory gives false.
		assertEquals("true", text("mkdir", sub));
		assertTrue(sub.isDirectory());
		assertEquals("false", text("mkdir", sub));

		// A file gives "error". The directory lists 3 entries, a.txt, b.txt and the x folder made
		// above, so this check depends on mkdir running first.
		assertEquals("error", text("list", a));
		LuaTable list = (LuaTable) call("list", dir);
		assertEquals(3, list.L());
		// Within the block, every File that is built is a mock. It claims to be a directory, and
		// its array-returning methods give null by Mockito default; the test expects "error" for
		// that unreadable directory.
		try (MockedConstruction<File> unreadable = mockConstruction(File.class, (f, context) -> {
			when(f.isDirectory()).thenReturn(true);
		})) {
			assertEquals("error", text("list", dir));
		}

		assertEquals("hello", text("readFile", a));
		assertEquals("false", text("readFile", missing));

		// false asks for the raw byte count, 5. Left out, the size comes formatted as "5.0B". The
		// directory's 8 is the 5 and 3 bytes of its files; the empty x/y folders add nothing.
		assertEquals("5", text("size", a, false));
		assertEquals("5.0B", text("size", a));
		assertEquals("8", text("size", dir, false));

		// The time varies, so only the yyyy-MM-dd HH:mm:ss shape is checked.
		assertTrue(text("lastTime", a).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void pathJoinsAndCutsParts() {
		// The doubled slash collapses. The second result is 4 for this path of three names. A
		// count of -1 drops the last name, 0 gives only the last name, and 2 keeps "/a". Two
		// numbers give the error text instead.
		ap whole = call("path", "/a//b/c");
		assertEquals("/a/b/c", whole.arg(1).toString());
		assertEquals("4", whole.arg(2).toString());
		assertEquals("/a/b", text("path", "/a//b/c", -1));
		assertEquals("c", text("path", "/a//b/c", 0));
		assertEquals("/a", text("path", "/a//b/c", 2));
		assertEquals("参数存在问题", text("path", "/a", 1, 2));
	}

	@Test
	public void zipAndUnzip() throws Exception {
		File src = write("data.txt", "zipped");
		File plain = new File(tmp.getRoot(), "plain.zip");
		File locked = new File(tmp.getRoot(), "locked.zip");
		// With a third argument and no mode, zip compresses. An empty password makes a plain
		// archive, and "pw" with the mode "zip" makes a locked one.
		assertEquals("压缩成功", text("zip", src, plain, ""));
		assertEquals("压缩成功", text("zip", src, locked, "pw", "zip"));

		File out = new File(tmp.getRoot(), "out");
		assertEquals("解压成功", text("zip", plain, out, "", "unzip"));
		assertEquals("zipped", new String(Files.readAllBytes(new File(out, "data.txt").toPath()), "UTF-8"));
		File out2 = new File(tmp.getRoot(), "out2");
		assertEquals("解压成功", text("zip", locked, out2, "pw", "unzip"));
		assertEquals("zipped", new String(Files.readAllBytes(new File(out2, "data.txt").toPath()), "UTF-8"));
		// A wrong password fails the unzip.
		assertEquals("解压失败", text("zip", locked, new File(tmp.getRoot(), "out3"), "bad", "unzip"));

		// Two arguments are too few, and an unknown mode gives "Command Error".
		assertEquals("参数错误", text("zip", src, plain));
		assertEquals("Command Error", text("zip", src, plain, "", "pack"));
	}

	@Test
	public void downloadFileSavesWhatTheServerServes() throws Exception {
		// Port 0 picks a free port on loopback; getAddress().getPort() reports the port actually
		// chosen.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/f", exchange -> {
			byte[] body = "served".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			// Closing the body ends the exchange, so the client's read reaches end of stream.
			out.close();
		});
		server.start();
		try {
			File to = new File(tmp.getRoot(), "got.txt");
			assertEquals("true", text("downloadFile", "http://127.0.0.1:" + server.getAddress().getPort() + "/f", to));
			assertEquals("served", new String(Files.readAllBytes(to.toPath()), "UTF-8"));
		} finally {
			server.stop(0);
		}
		// Nothing is expected to listen on port 1, so the connection fails and the function
		// returns false.
		assertEquals("false", text("downloadFile", "http://127.0.0.1:1/f", new File(tmp.getRoot(), "no.txt")));
	}

	@Test
	public void execFileAndAppPath() throws Exception {
		File made = new File(tmp.getRoot(), "made");
		// The trailing true asks to wait, so the directory exists by the time it is checked.
		call("execFile", "mkdir", made, true);
		assertTrue(made.isDirectory());
		// The app path is the package code path, the installed package file.
		assertEquals(RuntimeEnvironment.getApplication().getPackageCodePath(), text("getAppPath"));
	}
}
