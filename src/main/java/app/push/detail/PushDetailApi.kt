package app.push.detail

interface PushDetailApi
