#!/usr/bin/env python3
"""Stand-in for the app's config server (the real one can't be reached): serves on 127.0.0.1.

POST api/queryConfigByKey (form field key) and api/getPolicyInfo (form field umengid) answer the
entry for that key in config.json beside this file, or {"code": 404}; api/feedback appends the
form it receives to feedback.jsonl beside this file and answers {"code": 200}.
GET m/<name>.html answers the app's own policy page src/main/assets/<name>.html, or 404.
Usage: python3 stubs/config-server/server.py [port]   (default 8080)
"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, "..", "..", "src", "main", "assets")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        name = self.path.strip("/")[2:] if self.path.startswith("/m/") else ""
        page = os.path.join(ASSETS, name)
        if "/" in name or not name.endswith(".html") or not os.path.isfile(page):
            self.send_error(404)
            return
        with open(page, "rb") as f:
            self.reply(f.read(), "text/html; charset=utf-8")

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        path = self.path.strip("/")
        if path == "api/feedback":
            with open(os.path.join(HERE, "feedback.jsonl"), "a", encoding="utf-8") as f:
                f.write(json.dumps(form, ensure_ascii=False) + "\n")
            answer = {"code": 200}
        elif path in ("api/queryConfigByKey", "api/getPolicyInfo"):
            with open(os.path.join(HERE, "config.json"), encoding="utf-8") as f:
                config = json.load(f)[path.split("/")[1]]
            answer = config.get(form.get("key") or form.get("umengid"), {"code": 404})
        else:
            self.send_error(404)
            return
        self.reply(json.dumps(answer, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def reply(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"config server on http://127.0.0.1:{port}/")
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
