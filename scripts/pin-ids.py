#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that the R classes in source name and that
src/main/res defines gets the number that those R classes give it, so that the R that aapt writes
agrees with them. Run it after adding resources: python3 scripts/pin-ids.py"""
import os, re, glob
from xml.etree import ElementTree

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(base, "src/main/res")

# numbers that the R classes in source give: {(type, name): id}
named = {}
for path in glob.glob(os.path.join(base, "src/main/java/**/R.java"), recursive=True) + \
        glob.glob(os.path.join(base, "src/main/java/**/R$*.java"), recursive=True):
    text = open(path, encoding="utf-8").read()
    top = re.search(r"R\$(\w+)\.java$", path)
    kind = top.group(1) if top else None
    for m in re.finditer(r"class (\w+)\s*\{|int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text):
        if m.group(1):
            if not top:
                kind = m.group(1)
        elif kind not in (None, "styleable"):
            named[(kind, m.group(2))] = int(m.group(3), 0)

# resources that src/main/res defines
defined = set()
value_tags = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array", "bool": "bool",
              "integer": "integer", "plurals": "plurals", "drawable": "drawable"}
for folder in sorted(os.listdir(res)):
    kind = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, name)
        if kind == "values":
            if name == "public.xml":
                continue
            for el in ElementTree.parse(path).getroot():
                if el.tag == "item" and el.get("type"):
                    defined.add((el.get("type"), el.get("name")))
                elif el.tag == "declare-styleable":
                    defined.update(("attr", a.get("name")) for a in el if ":" not in a.get("name", ":"))
                elif el.tag in value_tags:
                    defined.add((value_tags[el.tag], el.get("name")))
        else:
            defined.add((kind, name.split(".")[0]))
            if name.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                defined.update(("id", i) for i in re.findall(r"@\+id/(\w+)", text))

lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by scripts/pin-ids.py -->", "<resources>"]
for kind, name in sorted(defined & named.keys(), key=lambda k: named[k]):
    lines.append(f'    <public type="{kind}" name="{name}" id="0x{named[(kind, name)]:08x}" />')
lines.append("</resources>")
open(os.path.join(res, "values/public.xml"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
