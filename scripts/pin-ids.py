#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that the R classes in source name and that
src/main/res defines gets the number that those R classes give it, so that the R that aapt writes
agrees with them. aapt 1 pins no id that only a layout's @+id makes, so it also writes
values/ids.xml, which declares each of those. Run it after adding resources: python3 scripts/pin-ids.py"""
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
            if name in ("public.xml", "ids.xml"):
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

declared = {name for kind, name in defined if kind == "id"}
layout_ids = set()
for path in glob.glob(os.path.join(res, "*", "*.xml")):
    if os.path.basename(os.path.dirname(path)).split("-")[0] != "values":
        layout_ids.update(re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()))
lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by scripts/pin-ids.py -->", "<resources>"]
lines += [f'    <item type="id" name="{name}" />' for name in sorted(layout_ids - declared)]
open(os.path.join(res, "values/ids.xml"), "w", encoding="utf-8").write("\n".join(lines + ["</resources>"]) + "\n")
defined.update(("id", name) for name in layout_ids)

lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- written by scripts/pin-ids.py -->", "<resources>"]
# aapt 1 wants attr as the package's first type: the numbers that put anim (0x7f01) and attr (0x7f03)
# elsewhere can't be pinned, so those two types keep the numbers aapt gives them
unpinnable = {"anim", "attr"}
for kind, name in sorted((k for k in defined & named.keys() if k[0] not in unpinnable), key=lambda k: named[k]):
    lines.append(f'    <public type="{kind}" name="{name}" id="0x{named[(kind, name)]:08x}" />')
lines.append("</resources>")
open(os.path.join(res, "values/public.xml"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
