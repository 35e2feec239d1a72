/*
 * Reads the R.java named by the first argument line by line, remembering the last nested class
 * name as the resource type. Each int constant under a type other than styleable becomes one
 * public entry carrying its id. Only after the whole file is read is the XML written to the second
 * argument, and then the entry count is printed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns R.java into public.xml so that aapt gives every resource the id R.java holds.
 * Usage: java build/PublicXml.java path/to/R.java out/values/public.xml
 */
public class PublicXml {

	private static final Pattern CLASS = Pattern.compile("^\\s*public static final class (\\w+)");
	private static final Pattern MEMBER = Pattern.compile("^\\s*public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

	public static void main(String[] args) throws IOException {
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		String type = null;
		int count = 0;
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			Matcher m = CLASS.matcher(line);
			if (m.find()) {
				type = m.group(1);
				continue;
			}
			m = MEMBER.matcher(line);
			// Constants that come before the first class line have a null type and are skipped.
			if (m.find() && type != null && !type.equals("styleable")) {
				// Long.decode takes both forms the pattern allows, hex and decimal. The format
				// pads to eight hex digits, so decimal 16 is written as 0x00000010.
				long id = Long.decode(m.group(2));
				out.append(String.format("\t<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, m.group(1), id));
				count++;
			}
		}
		out.append("</resources>\n");
		Path target = Paths.get(args[1]);
		// A bare file name has no parent, so no directory is created for it.
		if (target.getParent() != null)
			Files.createDirectories(target.getParent());
		Files.write(target, out.toString().getBytes(StandardCharsets.UTF_8));
		System.out.println("public.xml: " + count + " resource ids");
	}
}
