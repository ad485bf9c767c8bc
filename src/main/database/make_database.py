#!/usr/bin/env python3
"""Makes the bundled phrase database, src/main/assets/databases/mysqlitedb.db, from phrases.json.

The tables are the ones Room expects for the entities in dao/ (database version 1). Positions follow
the order of the rows in the JSON file; phrase and translation ids are numbered in that order too.
"""
import json
import os
import sqlite3

here = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(here, '..', 'assets', 'databases', 'mysqlitedb.db')

TABLES = [
    "CREATE TABLE `language` (`id` INTEGER NOT NULL, `tag` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE `translate` (`id` INTEGER NOT NULL, `termId` INTEGER NOT NULL, `term` TEXT NOT NULL, "
    "`locale` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE `group` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE `categories` (`id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, "
    "`color` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE `word` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `position` INTEGER NOT NULL, "
    "PRIMARY KEY(`id`))",
]

with open(os.path.join(here, 'phrases.json'), encoding='utf-8') as f:
    data = json.load(f)

if os.path.exists(target):
    os.remove(target)
db = sqlite3.connect(target)
for table in TABLES:
    db.execute(table)


def translate(term, term_id, texts):
    for locale, text in texts.items():
        db.execute("INSERT INTO `translate` (`termId`, `term`, `locale`, `text`) VALUES (?, ?, ?, ?)",
                   (term_id, term, locale, text))


for language in data['languages']:
    db.execute("INSERT INTO `language` (`id`, `tag`, `locale`) VALUES (?, ?, ?)",
               (language['id'], language['tag'], language['locale']))
    translate('language', language['id'], language['name'])

word_id = 0
for group_position, group in enumerate(data['groups'], 1):
    db.execute("INSERT INTO `group` (`id`, `position`) VALUES (?, ?)", (group['id'], group_position))
    translate('group', group['id'], group['name'])
    for category_position, category in enumerate(group['categories'], 1):
        db.execute("INSERT INTO `categories` (`id`, `group_id`, `position`, `color`) VALUES (?, ?, ?, ?)",
                   (category['id'], group['id'], category_position, category['color']))
        translate('category', category['id'], category['name'])
        for word_position, word in enumerate(category['words'], 1):
            word_id += 1
            db.execute("INSERT INTO `word` (`id`, `categoryId`, `position`) VALUES (?, ?, ?)",
                       (word_id, category['id'], word_position))
            translate('word', word_id, word)

db.execute("PRAGMA user_version = 1")
db.commit()
db.close()
