package servidor;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the election results server: answers each GET with the file of the data folder at
 * the request path, or 404 when there is none, on the port that url_contexto names. Alone:
 * java stubs/servidor/ServidorResultados.java [pasta] [porta]
 */
public class ServidorResultados {

    public static final int PORTA = 8765;

    public static HttpServer iniciar(File pasta, int porta) throws IOException {
        final Path raiz = pasta.toPath().toAbsolutePath().normalize();
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        servidor.createContext("/", troca -> {
            Path arquivo = raiz.resolve(troca.getRequestURI().getPath().substring(1)).normalize();
            boolean existe = troca.getRequestMethod().equals("GET") && arquivo.startsWith(raiz) && Files.isRegularFile(arquivo);
            byte[] corpo = existe ? Files.readAllBytes(arquivo) : "404".getBytes();
            if (existe) {
                troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            troca.sendResponseHeaders(existe ? 200 : 404, corpo.length);
            try (OutputStream saida = troca.getResponseBody()) {
                saida.write(corpo);
            }
        });
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        iniciar(new File(args.length > 0 ? args[0] : "stubs/servidor/dados"), args.length > 1 ? Integer.parseInt(args[1]) : PORTA);
    }
}
